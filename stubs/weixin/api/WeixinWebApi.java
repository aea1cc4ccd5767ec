package weixin.api;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/** Stand-in for Weixin's web API on 127.0.0.1: code to token to the account that addAccount gave. */
public class WeixinWebApi {
	private final HttpServer server;
	private final Map<String, JSONObject> accountsByCode = new ConcurrentHashMap<>();
	private final Map<String, JSONObject> accountsByToken = new ConcurrentHashMap<>();

	public WeixinWebApi() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Ignores appid, secret and grant_type, which Weixin checks, and answers only access_token
		// and openid, without Weixin's expires_in, refresh_token and scope; a code works once, as
		// on Weixin.
		server.createContext("/sns/oauth2/access_token", exchange -> {
			JSONObject account = accountsByCode.remove(String.valueOf(query(exchange, "code")));
			String token = UUID.randomUUID().toString();
			if (account != null) {
				accountsByToken.put(token, account);
			}
			answer(exchange, account == null ? error(40029, "invalid code")
					: new JSONObject(Map.of("access_token", token, "openid", account.optString("openid"))));
		});
		server.createContext("/sns/userinfo", exchange -> {
			// Tokens here never expire, unlike Weixin's, which last 7200 seconds.
			JSONObject account = accountsByToken.get(String.valueOf(query(exchange, "access_token")));
			answer(exchange, account != null && account.optString("openid").equals(query(exchange, "openid"))
					? account : error(40014, "invalid access_token"));
		});
		server.start();
	}

	public void addAccount(String code, String openid, String nickname, String headimgurl) {
		accountsByCode.put(code, new JSONObject(Map.of("openid", openid, "nickname", nickname, "headimgurl", headimgurl)));
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static JSONObject error(int code, String message) {
		return new JSONObject(Map.of("errcode", code, "errmsg", message));
	}

	private static String query(HttpExchange exchange, String name) {
		return Uri.parse(exchange.getRequestURI().toString()).getQueryParameter(name);
	}

	private static void answer(HttpExchange exchange, JSONObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
