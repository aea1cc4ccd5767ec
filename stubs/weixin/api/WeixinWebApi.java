package weixin.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Stand-in for Weixin's web API (a server this machine cannot reach): /sns/oauth2/access_token
 * turns a login code into a token, /sns/userinfo gives that account, for the accounts handed in by
 * addAccount. A wrong code or token gets Weixin's {"errcode","errmsg"} body.
 */
public class WeixinWebApi {
	private final HttpServer server;
	private final Map<String, JSONObject> accountsByCode = new ConcurrentHashMap<>();
	private final Map<String, JSONObject> accountsByToken = new ConcurrentHashMap<>();

	public WeixinWebApi() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sns/oauth2/access_token", exchange -> {
			Map<String, String> query = query(exchange);
			JSONObject account = accountsByCode.remove(String.valueOf(query.get("code")));
			if (account == null) {
				answer(exchange, error(40029, "invalid code"));
				return;
			}
			String token = UUID.randomUUID().toString();
			accountsByToken.put(token, account);
			answer(exchange, json("access_token", token, "expires_in", 7200, "openid", account.optString("openid"),
					"scope", "snsapi_userinfo"));
		});
		server.createContext("/sns/userinfo", exchange -> {
			Map<String, String> query = query(exchange);
			JSONObject account = accountsByToken.get(String.valueOf(query.get("access_token")));
			answer(exchange, account != null && account.optString("openid").equals(query.get("openid"))
					? account : error(40014, "invalid access_token"));
		});
		server.start();
	}

	/** The Weixin account that the login code stands for. */
	public void addAccount(String code, String openid, String nickname, String headimgurl) {
		accountsByCode.put(code, json("openid", openid, "nickname", nickname, "headimgurl", headimgurl));
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static JSONObject error(int code, String message) {
		return json("errcode", code, "errmsg", message);
	}

	private static JSONObject json(Object... pairs) {
		JSONObject json = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2) {
			try {
				json.put((String) pairs[i], pairs[i + 1]);
			} catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
		}
		return json;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static void answer(HttpExchange exchange, JSONObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
