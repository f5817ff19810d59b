/*
 * Stand-in for Twitter's API and sign-in, which cannot be reached here: a small JDK HttpServer on
 * 127.0.0.1 with just what the Twitter screen calls through twitter4j. OAuth request token,
 * authorize (redirects to the callback with a verifier), access token (refuses a wrong verifier),
 * the user timeline read from a tweets file in twitter4j's JSON form, and the profile images.
 * It checks no signatures. Point twitter4j at it with twitterSettings().
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import twitter4j.JSONArray;
import twitter4j.JSONException;
import twitter4j.JSONObject;

public final class TwitterStub {
	public final HttpServer server;
	public final String base;
	private final Path tweets;
	private final AtomicInteger tokens = new AtomicInteger();
	private final Map<String, String> callbacks = new ConcurrentHashMap<>();
	private final Map<String, String> verifiers = new ConcurrentHashMap<>();

	/** Serves the statuses (a JSON array) in the tweets file; "{base}" in it becomes this server. */
	public TwitterStub(Path tweets) throws IOException {
		this.tweets = tweets;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/oauth/request_token", exchange -> {
			String token = "request" + tokens.incrementAndGet();
			callbacks.put(token, String.valueOf(oauth(exchange).get("oauth_callback")));
			reply(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=secret-" + token + "&oauth_callback_confirmed=true");
		});
		server.createContext("/oauth/authorize", exchange -> {
			String token = query(exchange).get("oauth_token");
			String callback = token == null ? null : callbacks.get(token);
			if (callback == null) {
				reply(exchange, 404, "Unknown request token");
				return;
			}
			String verifier = "verifier-" + token;
			verifiers.put(token, verifier);
			exchange.getResponseHeaders().set("Location", callback + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
			reply(exchange, 302, "");
		});
		server.createContext("/oauth/access_token", exchange -> {
			Map<String, String> oauth = oauth(exchange);
			String verifier = verifiers.get(String.valueOf(oauth.get("oauth_token")));
			if (verifier == null || !verifier.equals(oauth.get("oauth_verifier"))) {
				reply(exchange, 401, "Invalid oauth_verifier");
				return;
			}
			verifiers.remove(oauth.get("oauth_token"));
			String token = "access" + tokens.incrementAndGet();
			reply(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=secret-" + token + "&user_id=1&screen_name=reader");
		});
		server.createContext("/1.1/statuses/user_timeline.json", this::timeline);
		server.createContext("/images/", exchange -> {
			BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			Graphics graphics = image.getGraphics();
			graphics.setColor(new Color(exchange.getRequestURI().getPath().hashCode() | 0x404040));
			graphics.fillRect(0, 0, 48, 48);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			reply(exchange, 200, png.toByteArray());
		});
	}

	/** twitter4j's own settings, as system properties, that point it at this server. */
	public Properties twitterSettings() {
		Properties settings = new Properties();
		settings.setProperty("twitter4j.restBaseURL", base + "/1.1/");
		settings.setProperty("twitter4j.oauth.requestTokenURL", base + "/oauth/request_token");
		settings.setProperty("twitter4j.oauth.authorizationURL", base + "/oauth/authorize");
		settings.setProperty("twitter4j.oauth.accessTokenURL", base + "/oauth/access_token");
		return settings;
	}

	/** The file's statuses by the screen name asked for, newest first, at most count of them. */
	private void timeline(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
		try {
			JSONArray all = new JSONArray(new String(Files.readAllBytes(tweets), StandardCharsets.UTF_8).replace("{base}", base));
			List<JSONObject> found = new ArrayList<>();
			for (int i = 0; i < all.length(); i++) {
				JSONObject status = all.getJSONObject(i);
				if (status.getJSONObject("user").getString("screen_name").equalsIgnoreCase(query.get("screen_name"))) {
					found.add(status);
				}
			}
			found.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
			reply(exchange, 200, new JSONArray(found.subList(0, Math.min(count, found.size()))).toString());
		} catch (JSONException e) {
			reply(exchange, 500, e.getMessage());
		}
	}

	private static Map<String, String> query(HttpExchange exchange) {
		return form(exchange.getRequestURI().getRawQuery());
	}

	private static Map<String, String> form(String query) {
		Map<String, String> params = new HashMap<>();
		for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
			String[] parts = pair.split("=", 2);
			params.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
		}
		return params;
	}

	/** The OAuth parameters of the request: its form body and its Authorization header. */
	private static Map<String, String> oauth(HttpExchange exchange) throws IOException {
		Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		Matcher matcher = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header == null ? "" : header);
		while (matcher.find()) {
			params.put(matcher.group(1), decode(matcher.group(2)));
		}
		return params;
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int code, String body) throws IOException {
		reply(exchange, code, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
