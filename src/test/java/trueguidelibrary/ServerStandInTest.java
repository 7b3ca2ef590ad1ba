/*
 * Runs the library's approved-institutions query against a StubServer backed by a real PostgreSQL
 * database. The trueguide schema is dropped before each test. start() points
 * TrueGuideLibrary.Hostnames at the server's port before it creates the library object and
 * connects. It then sets the city and institution type that the results are checked against. One
 * test expects only approved institutions of city 3 and type 0, with names and ids in matching
 * order. The other expects an empty table to give false with error code 2.
 */
package trueguidelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belnenix.trueguideacademiclib;
import stubserver.StubServer;

/**
 * The registration screen's institution list, asked by the library of the server stand-in on a
 * fresh test database (-Dstub.db.url or STUB_DB_URL).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ServerStandInTest {
    /**
     * A system property wins over the environment variable, which wins over the local default.
     */
    static final String DB_URL = System.getProperty("stub.db.url", System.getenv("STUB_DB_URL") != null
            ? System.getenv("STUB_DB_URL") : "jdbc:postgresql://localhost:5432/trueguide?user=postgres&password=postgres");

    @Rule
    public TemporaryFolder files = new TemporaryFolder();
    StubServer server;
    trueguideacademiclib sreg;

    @Before
    public void start() throws Exception {
        try (Connection c = DriverManager.getConnection(DB_URL); Statement st = c.createStatement()) {
            // seed() runs after start(), so the tables it inserts into must exist again once the
            // server is up.
            st.execute("drop schema if exists trueguide cascade");
        }
        // Port 0 is passed, and the port actually used is read back with port().
        server = new StubServer(0, DB_URL, files.getRoot());
        // Set before the library object is built and before connect, so the connection goes to
        // this server.
        TrueGuideLibrary.Hostnames = new String[]{"127.0.0.1:" + server.port()};
        sreg = new trueguideacademiclib(RuntimeEnvironment.getApplication());
        trueguideacademiclib.log.connect();
        sreg.glbObj.city_code = "3";
        // City 3 and type 0 are the values that the seeded institutions below are matched against.
        sreg.glbObj.reg_cur_inst_type = "0";
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private void seed(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(DB_URL); Statement st = c.createStatement()) {
            st.execute(sql);
        }
    }

    @Test
    public void approvedInstitutionsOfTheCityAndType() throws Exception {
        // Of these four, 8 has type 1 and 9 has status 0, so only 7 and 10 qualify, and they must
        // come back in that order.
        seed("insert into trueguide.pinsttbl(instid,instname,type,status,cityid) values"
                + "('7','Hill School','0','1','3'),('8','Lake College','1','1','3'),('9','Old School','0','0','3'),('10','Town School','0','1','3')");
        assertTrue(sreg.reg_get_all_appr_institutions_names());
        assertEquals(0, trueguideacademiclib.log.error_code);
        assertEquals(Arrays.asList("Hill School", "Town School"), sreg.glbObj.inst_name);
        assertEquals(Arrays.asList("7", "10"), sreg.glbObj.instid);
    }

    @Test
    public void noInstitutionIsNoRows() throws Exception {
        assertFalse(sreg.reg_get_all_appr_institutions_names());
        // No rows gives false with error code 2, where success leaves 0.
        assertEquals(2, trueguideacademiclib.log.error_code);
    }
}
