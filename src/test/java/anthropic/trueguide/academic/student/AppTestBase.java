package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belnenix.SharedPreferenceUtils;
import belnenix.trueguideacademiclib;
import jallerix.JalleRix;
import stubserver.StubServer;
import trueguidelibrary.TrueGuideLibrary;

/**
 * Runs the app as a user would against the server stand-in: each test gets a fresh trueguide
 * schema (database from -Dstub.db.url or STUB_DB_URL), a stand-in server on a free loopback port
 * that the SIP setting points at and that is the default server, and the storage permission
 * granted as a user taps Allow.
 * launchApp() opens the launcher and returns the screen it leads to; login() and home() go on as
 * a user does; click() and next() follow a screen to the one it opens; texts() and toast() read
 * what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String DB_URL = System.getProperty("stub.db.url", System.getenv("STUB_DB_URL") != null
            ? System.getenv("STUB_DB_URL") : "jdbc:postgresql://localhost:5432/trueguide?user=postgres&password=postgres");
    /* The student that seedStudent() writes: mobile number and password to log in with. */
    static final String MOBILE = "9000000001", PASSWORD = "secret";

    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    protected StubServer server;
    protected Application app;
    /* Toasts shown before the last tap: a new one ends the wait for a screen. */
    private int toasts;

    @Before
    public void startServer() throws Exception {
        try (Connection c = DriverManager.getConnection(DB_URL); Statement st = c.createStatement()) {
            st.execute("drop schema if exists trueguide cascade");
        }
        server = new StubServer(0, DB_URL, files.getRoot());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The statics of a fresh process, whose default server is the stand-in.
        TrueGuideLibrary.default_host = "127.0.0.1:" + server.port();
        TrueGuideLibrary.Hostnames = new String[]{TrueGuideLibrary.default_host};
        TrueGuideLibrary.configMap.clear();
        TrueGuideLibrary.configFileName = "";
        JalleRix.endPoint = "";
        SplashScreenNew.sreg = null;
        SharedPreferenceUtils.save_val("SIP", "127.0.0.1:" + server.port(), app);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Runs SQL on the test database, the values as parameters. */
    protected void seed(String sql, Object... values) throws Exception {
        try (Connection c = DriverManager.getConnection(DB_URL); PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                st.setObject(i + 1, values[i]);
            st.execute();
        }
    }

    /** One row of the test database as text, or null. */
    protected String query(String sql, Object... values) throws Exception {
        try (Connection c = DriverManager.getConnection(DB_URL); PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                st.setObject(i + 1, values[i]);
            try (java.sql.ResultSet rs = st.executeQuery()) {
                if (!rs.next())
                    return null;
                StringBuilder b = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                    b.append(i > 1 ? "|" : "").append(rs.getString(i));
                return b.toString();
            }
        }
    }

    /** A student (user 11, student 21) of institution 5, class 1 section A, roll 7, batch 3. */
    protected void seedStudent() throws Exception {
        seed("insert into trueguide.tusertbl(usrid,usrname,password,mobno,status,devid,fbmsgdevid,fbmsgtkn,devid2,fbmsgdevid2,fbmsgtkn2,devid3,fbmsgdevid3,fbmsgtkn3)"
                + " values('11','Asha Rao',?,?,'1','NA','NA','NA','NA','NA','NA','NA','NA','NA')", PASSWORD, MOBILE);
        seed("insert into trueguide.tversionctrltbl(module,role,version,link) values('academic','student','58','NA')");
        seed("insert into trueguide.pinsttbl(instid,instname,expiry,status,ip1,adtp,custadurl,type) values('5','Hill School','2099-12-31','1','NA','0','NA','0')");
        seed("insert into trueguide.tinstclasstbl(instid,classid,ctype,batchid,atttype) values('5','1','0','3','0')");
        seed("insert into trueguide.tstudenttbl(studid,usrid,instid,classid,secdesc,rollno,status,batchid,ctype,year,subdiv,updt)"
                + " values('21','11','5','1','A','7','1','3','0','2026','NA','0')");
    }

    /** Opens the launcher as a user does and returns the screen it leads to. */
    protected Activity launchApp() {
        Activity splash = Robolectric.buildActivity(SplashScreenNew.class).setup().get();
        freshStatics(SplashScreenNew.sreg);
        return next(splash);
    }

    /** From the login screen: types the mobile number and password, taps Login. */
    protected Activity login(Activity loginScreen, String mobile, String password) {
        ((TextView) loginScreen.findViewById(R.id.Examname)).setText(mobile);
        ((android.widget.CheckBox) loginScreen.findViewById(R.id.logincheckBox)).setChecked(false);
        ((TextView) loginScreen.findViewById(R.id.pass3)).setText(password);
        return click(loginScreen, R.id.button);
    }

    /**
     * Seeds the student, starts the app, logs in, picks the first institution (which opens the
     * notifications) and goes home from its menu: returns the home screen.
     */
    protected Activity home() throws Exception {
        seedStudent();
        Activity loginScreen = launchApp();
        Activity institutions = login(loginScreen, MOBILE, PASSWORD);
        if (institutions == loginScreen)
            institutions = next(loginScreen);
        ListView list = institutions.findViewById(R.id.lst1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity notifications = next(institutions);
        return menu(notifications, R.id.mannew);
    }

    /** Picks a menu item of the screen; returns the screen it opens, or the same screen. */
    protected Activity menu(Activity screen, int itemId) {
        toasts = ShadowToast.shownToastCount();
        shadowOf(screen).clickMenuItem(itemId);
        return nextOrSame(screen);
    }

    /** Taps a view; returns the screen it opens, or the same screen when it opens none. */
    protected Activity click(Activity screen, int viewId) {
        View v = screen.findViewById(viewId);
        assertNotNull("no view " + viewId + " on " + screen, v);
        toasts = ShadowToast.shownToastCount();
        v.performClick();
        return nextOrSame(screen);
    }

    /** The screen that `from` starts (waiting for its background work), built and shown. */
    protected Activity next(Activity from) {
        Intent intent = waitForStart(from, 20000);
        if (intent == null)
            fail("nothing started from " + from.getClass().getSimpleName() + "; toast: " + toast());
        return build(intent);
    }

    /** The screen that `from` starts, or `from` itself once a toast shows or 15 s pass. */
    protected Activity nextOrSame(Activity from) {
        Intent intent = waitForStart(from, 15000);
        return intent == null ? from : build(intent);
    }

    private Intent waitForStart(Activity from, long millis) {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(app).getNextStartedActivity()) != null
                || (got[0] = shadowOf(from).getNextStartedActivity()) != null
                || (millis < 20000 && ShadowToast.shownToastCount() > toasts), millis);
        return got[0];
    }

    private Activity build(Intent intent) {
        try {
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run what the background threads handed to it until cond holds. */
    protected boolean waitFor(BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean())
                return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Waits a while for background work that starts no screen. */
    protected void idle() {
        waitFor(() -> false, 1500);
    }

    /** Every text shown on the screen, one per line. */
    protected String texts(Activity screen) {
        StringBuilder b = new StringBuilder();
        collect(screen.getWindow().getDecorView(), b);
        return b.toString();
    }

    private void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), b);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /* The screens keep the library in static fields set when their class loads; a new process
       starts them from the splash screen's, as the launcher gives them here. */
    private static void freshStatics(trueguideacademiclib sreg) {
        Path root = Paths.get("target/classes");
        try (Stream<Path> s = Files.walk(root.resolve("anthropic"))) {
            List<String> names = s.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace(File.separatorChar, '.')).collect(Collectors.toList());
            for (String n : names) {
                for (Field f : Class.forName(n, false, AppTestBase.class.getClassLoader()).getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == trueguideacademiclib.class && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(null, sreg);
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
