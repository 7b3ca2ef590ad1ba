package jallerix;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * This class, when used a default host name verifier, logs each
 * host name and passes the check on to the platform's default
 * host name verifier that was in place when this class was loaded.
 */
public class NullHostNameVerifier implements HostnameVerifier {

	/**
	 * Taken once at class load. If this class is later set as the default verifier, it still
	 * delegates to the earlier verifier rather than to itself.
	 */
	private static final HostnameVerifier PLATFORM_VERIFIER =
			HttpsURLConnection.getDefaultHostnameVerifier();

	/**
	 * The result is whatever the earlier default returns; this method only adds the log line.
	 */
	public boolean verify(String hostname, SSLSession session) {
		System.out.println("HOSTNAME=" + hostname);
		return PLATFORM_VERIFIER.verify(hostname, session);
	}

}
