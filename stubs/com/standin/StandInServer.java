/*
 * Serves every path from one handler on the loopback address: a GET is read from its query string
 * and any other method from its body, both parsed as URL-encoded pairs, then answered by exact
 * path, with 404 for an unknown path, 500 when answering throws, and plain text under /ml/page/.
 * All state lives in concurrent maps and lists for the life of the object, and one shared counter
 * numbers account uids (above 10000), order ids and TaldaLia user ids. Tokens issued by ML login
 * or registration are what /tl/verify accepts, and it keeps one TaldaLia user id per account
 * across calls. start must run before any request, and the role and order lists are handed out as
 * the live fields, not copies.
 */
package com.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ML account/billing server (/ml/) and the TaldaLia server (/tl/): one loopback
 * HTTP server keeping accounts, verification codes, tokens, role events and orders in memory.
 * Every answer is computed from the request; ML pay always answers unpaid.
 */
public class StandInServer
{
    private final int port;
    private HttpServer server;
    private volatile long clockOffset;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger seq = new AtomicInteger();
    /** name -> {password, uid} */
    private final Map<String, String[]> accounts = new ConcurrentHashMap<String, String[]>();
    private final Map<String, String> vcodes = new ConcurrentHashMap<String, String>();
    /** ML login token -> account name */
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private final Map<String, Integer> taldaliaUserIds = new ConcurrentHashMap<String, Integer>();
    private final Map<String, String> switchStatus = new ConcurrentHashMap<String, String>();
    private final List<Map<String, String>> roleEvents = new CopyOnWriteArrayList<Map<String, String>>();
    private final List<Map<String, String>> taldaliaOrders = new CopyOnWriteArrayList<Map<String, String>>();
    private final List<Map<String, String>> mlOrders = new CopyOnWriteArrayList<Map<String, String>>();

    public StandInServer(int port)
    {
        this.port = port;
    }

    /** The port of TALDALIA_SERVER_URL in src/main/assets/taldalia_config.properties. */
    public static int configuredPort()
    {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/taldalia_config.properties"))
        {
            config.load(in);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return URI.create(config.getProperty("TALDALIA_SERVER_URL")).getPort();
    }

    public void start() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Sets the server's clock ahead of this machine's by offset ms, as a server elsewhere may be. */
    public void setClockOffset(long offset)
    {
        clockOffset = offset;
    }

    public void stop()
    {
        server.stop(0);
    }

    public void addAccount(String name, String password)
    {
        createAccount(name, password);
    }

    public boolean hasAccount(String name)
    {
        return accounts.containsKey(name);
    }

    public String getVcode(String phone)
    {
        return vcodes.get(phone);
    }

    public List<Map<String, String>> roleEvents()
    {
        return roleEvents;
    }

    public List<Map<String, String>> taldaliaOrders()
    {
        return taldaliaOrders;
    }

    public List<Map<String, String>> mlOrders()
    {
        return mlOrders;
    }

    public void setSwitchStatus(String roleId, String status)
    {
        switchStatus.put(roleId, status);
    }

    private boolean createAccount(String name, String password)
    {
        return accounts.putIfAbsent(name, new String[] {password, String.valueOf(10000 + seq.incrementAndGet())}) == null;
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String raw = "GET".equals(exchange.getRequestMethod()) ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = "application/json; charset=utf-8";
        String body;
        int status = 200;
        try
        {
            if (path.startsWith("/ml/page/"))
            {
                type = "text/plain; charset=utf-8";
                body = "ML " + path.substring("/ml/page/".length()) + " 页面（本地替身）";
            }
            else
            {
                JSONObject json = answer(path, parse(raw));
                status = json == null ? 404 : 200;
                body = json == null ? new JSONObject().put("result", 404).put("msg", "no such path " + path).toString()
                        : json.toString();
            }
        }
        catch (Exception e)
        {
            status = 500;
            body = "{\"result\":500,\"msg\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String raw)
    {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty())
        {
            return params;
        }
        for (String pair : raw.split("&"))
        {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String get(Map<String, String> params, String key)
    {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    private static JSONObject result(int code, String msg) throws Exception
    {
        return new JSONObject().put("result", code).put("msg", msg);
    }

    private String hex32()
    {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    /** Issues a login token for the account and answers with its data. */
    private JSONObject loggedIn(String name, String msg) throws Exception
    {
        String token = hex32();
        tokens.put(token, name);
        JSONObject data = new JSONObject().put("uid", accounts.get(name)[1]).put("username", name).put("token", token);
        return result(200, msg).put("data", data);
    }

    private JSONObject answer(String path, Map<String, String> p) throws Exception
    {
        switch (path)
        {
            case "/ml/init":
                return get(p, "appid").isEmpty() ? result(400, "缺少appid")
                        : result(200, "初始化成功").put("time", System.currentTimeMillis() + clockOffset);
            case "/ml/login":
                String name = get(p, "username");
                if (name.isEmpty() || get(p, "password").isEmpty())
                {
                    return result(400, "账号或密码不能为空");
                }
                String[] account = accounts.get(name);
                return account == null || !account[0].equals(get(p, "password")) ? result(401, "账号或密码错误")
                        : loggedIn(name, "登录成功");
            case "/ml/vcode":
                String phone = get(p, "phone");
                if (phone.isEmpty())
                {
                    return result(400, "手机号不能为空");
                }
                vcodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return result(200, "验证码已发送");
            case "/ml/regist/phone":
                String code = get(p, "vcode");
                if (code.isEmpty() || !code.equals(vcodes.get(get(p, "phone"))))
                {
                    return result(402, "验证码错误");
                }
                if (!createAccount(get(p, "phone"), get(p, "password")))
                {
                    return result(409, "账号已存在");
                }
                vcodes.remove(get(p, "phone"));
                return loggedIn(get(p, "phone"), "注册成功");
            case "/ml/regist/account":
                if (get(p, "username").isEmpty() || get(p, "password").isEmpty())
                {
                    return result(400, "账号或密码不能为空");
                }
                return createAccount(get(p, "username"), get(p, "password")) ? loggedIn(get(p, "username"), "注册成功")
                        : result(409, "账号已存在");
            case "/ml/role":
                roleEvents.add(new ConcurrentHashMap<String, String>(p));
                return result(200, "ok");
            case "/ml/pay":
                String mlOrderId = "ML" + System.currentTimeMillis() + seq.incrementAndGet();
                Map<String, String> order = new ConcurrentHashMap<String, String>(p);
                order.put("mlorderid", mlOrderId);
                mlOrders.add(order);
                return result(200, "未支付").put("data", new JSONObject().put("orderid", mlOrderId).put("paid", 0));
            case "/tl/verify":
                return verify(p);
            case "/tl/order":
                String orderId = "TL" + System.currentTimeMillis() + seq.incrementAndGet();
                Map<String, String> tlOrder = new ConcurrentHashMap<String, String>(p);
                tlOrder.put("orderID", orderId);
                taldaliaOrders.add(tlOrder);
                return new JSONObject().put("state", 1).put("data", new JSONObject().put("orderID", orderId));
            case "/tl/switch":
                String roleStatus = switchStatus.getOrDefault(get(p, "Roleid"), "0");
                return new JSONObject().put("state", 1).put("data", new JSONObject().put("status", roleStatus));
            default:
                return null;
        }
    }

    /** Looks the ML token of the extension up and answers the TaldaLia user of that ML account. */
    private JSONObject verify(Map<String, String> p) throws Exception
    {
        String name = null;
        try
        {
            String token = new JSONObject(get(p, "extension")).optString("token");
            name = tokens.get(URLDecoder.decode(token, StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            // not JSON or not decodable: an unknown login like any other
        }
        if (name == null)
        {
            return new JSONObject().put("state", 0).put("msg", "token无效");
        }
        int userId = taldaliaUserIds.computeIfAbsent(name, n -> seq.incrementAndGet());
        JSONObject data = new JSONObject().put("userID", userId).put("sdkUserID", accounts.get(name)[1])
                .put("username", name).put("token", hex32())
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("extension", "");
        return new JSONObject().put("state", 1).put("data", data);
    }

    /** Starts on the configured port and serves until the process is ended. */
    public static void main(String[] args) throws Exception
    {
        int port = configuredPort();
        new StandInServer(port).start();
        System.out.println("StandInServer listening on http://127.0.0.1:" + port + "/ (ML /ml/, TaldaLia /tl/)");
        Thread.currentThread().join();
    }
}
