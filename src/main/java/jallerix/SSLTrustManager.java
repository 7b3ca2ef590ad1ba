/*
 * Builds a TLS socket factory backed by the platform's default trust store, falling back to the
 * default factory if setup fails.
 */
package jallerix;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Socket factory for the HTTPS requests, trusting the certificates that the platform trusts.
 */
public class SSLTrustManager {

    public SSLSocketFactory GetSocketFactory() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            tmf.init((KeyStore) null);
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom takes
            // the default source.
            ctx.init(null, tmf.getTrustManagers(), null);
            return ctx.getSocketFactory();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // On any setup failure the process-wide default factory is returned, so callers always
            // get a usable factory.
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }
}
