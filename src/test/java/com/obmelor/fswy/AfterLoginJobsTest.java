/*
 * Robolectric tests of the calls a logged-in game makes, checked at the local test server: role
 * events, the switch-status query, the crash-report user id and payment orders. Before each test a
 * fresh server with one account starts, and the game is launched and logged in. Afterwards the
 * server stops. Role events are read back by their position in the server's list.
 */
package com.obmelor.fswy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.standin.StandInServer;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** Role data, switch status and pay after a login. */
@RunWith(RobolectricTestRunner.class)
public class AfterLoginJobsTest
{
    /**
     * The closing brace is left off so each test can add "}" itself, or append more fields such as
     * charge first.
     */
    private static final String ROLE = "{\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"42\",\"roleName\":\"Hero\",\"roleLevel\":\"1\"";
    private StandInServer server;
    private GameMainActivity game;

    @Before
    public void logIn() throws Exception
    {
        server = GameHarness.startServer();
        server.addAccount("alice", "pw123");
        game = GameHarness.launch(true);
        GameHarness.login(game, "alice", "pw123");
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    private Map<String, String> event(int index) throws InterruptedException
    {
        // Waits until size > index before reading; for example, index 2 needs three recorded
        // events.
        GameHarness.waitFor("role event " + index, () -> server.roleEvents().size() > index);
        return server.roleEvents().get(index);
    }

    @Test
    public void roleEventsReachTheServer() throws Exception
    {
        // One role-create call yields two events: datatype 1 named createRole, then datatype 2
        // carrying the role name.
        game.SendExtendDataRoleCreate(ROLE + "}");
        assertEquals("1", event(0).get("datatype"));
        assertEquals("createRole", event(0).get("eventName"));
        assertEquals("2", event(1).get("datatype"));
        assertEquals("Hero", event(1).get("rolename"));

        // The status is stored for role 42 before the role login, so the switch-status answer that
        // the game logs must contain status 1.
        server.setSwitchStatus("42", "1");
        game.SendExtendDataRoleLogin(ROLE + "}");
        assertEquals("3", event(2).get("datatype"));
        assertEquals("enterGame", event(2).get("eventName"));
        assertTrue(ShadowLog.getLogsForTag("TaldaLiaSDK_GameMainActivity").stream()
                .anyMatch(item -> item.msg.startsWith("querySwitchStatus status = {") && item.msg.contains("\"status\":\"1\"")));
        // Role login also sets the crash-report user id to the server name and role name joined by
        // a dash.
        assertEquals("S1-Hero", CrashReport.getUserId());

        game.SendExtendDataRoleLevelUpdate(ROLE + "}");
        assertEquals("upgrade", event(3).get("eventName"));
        // The charge field appended to the role JSON reaches the server as recharge.
        game.OpenCustomerServiceParamFunc(ROLE + ",\"charge\":\"30\"}");
        assertEquals("4", event(4).get("datatype"));
        assertEquals("30", event(4).get("recharge"));
        assertEquals("kf", event(4).get("eventName"));

        // A level update with no roleName yields no event, so after settle the count is still
        // five.
        game.SendExtendDataRoleLevelUpdate("{\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"42\",\"roleLevel\":\"2\"}");
        GameHarness.settle();
        assertEquals(5, server.roleEvents().size());
    }

    private static final String CHARGE = "{\"callbackURL\":\"http://127.0.0.1/notify\",\"balance\":\"100\",\"roleName\":\"Hero\","
            + "\"serverId\":\"1\",\"serverName\":\"S1\",\"guildName\":\"g\",\"des\":\"d\",\"vipLevel\":\"0\",\"roleLevel\":\"10\","
            + "\"roleId\":\"42\",\"productId\":\"p6\",\"productName\":\"gems\",\"ctext\":\"c1\",\"amount\":";

    @Test
    public void payMakesAnOrderAndReachesTheBillingStandIn() throws Exception
    {
        game.ShowChargeView(CHARGE + "\"6\"}");
        GameHarness.waitFor("ML order", () -> server.mlOrders().size() == 1);
        Map<String, String> order = server.taldaliaOrders().get(0);
        Map<String, String> billing = server.mlOrders().get(0);
        assertEquals("6", order.get("money"));
        assertEquals("http://127.0.0.1/notify", order.get("notifyUrl"));
        // An amount of "6" gives the server order money 6 and the billing order price 600. The
        // billing extension carries the server's orderID, which links the two orders.
        assertEquals("600", billing.get("price"));
        assertEquals("42", billing.get("roleid"));
        assertEquals("p6", billing.get("productid"));
        assertEquals(order.get("orderID"), billing.get("extension"));
        GameHarness.waitFor("unpaid answer", () -> ShadowLog.getLogsForTag("MelreDorPay").stream()
                .anyMatch(item -> item.msg.contains("未支付")));

        // Neither a non-numeric amount nor a valid one sent after the server stops may add an
        // order. The second attempt must log pay result code 11.
        game.ShowChargeView(CHARGE + "\"six\"}");
        server.stop();
        game.ShowChargeView(CHARGE + "\"6\"}");
        GameHarness.waitFor("order failure", () -> ShadowLog.getLogsForTag("TaldaLiaSDK").stream()
                .anyMatch(item -> item.msg.startsWith("pay result. code:11")));
        assertEquals(1, server.taldaliaOrders().size());
    }
}
