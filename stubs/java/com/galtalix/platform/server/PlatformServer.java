// Stand-in for the platform's account/recharge server, for local tests; not the real server.
package com.galtalix.platform.server;

import com.galtalix.platform.overseasfc.crypto.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlatformServer {

	private static final Pattern BIND_ID = Pattern.compile("\"bindId\"\\s*:\\s*\"?(\\w+)");

	public final Map<String, String> accounts = new ConcurrentHashMap<>();
	public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
	private final Map<String, String> uins = new ConcurrentHashMap<>(), sessions = new ConcurrentHashMap<>();
	private final AtomicLong nextUin = new AtomicLong(900001), nextUser = new AtomicLong(10001);
	private final String appId, appKey;
	private final HttpServer server;

	private PlatformServer(int port, String appId, String appKey) throws IOException {
		this.appId = appId;
		this.appKey = appKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static PlatformServer start(int port, String appId, String appKey) throws IOException {
		PlatformServer s = new PlatformServer(port, appId, appKey);
		s.server.start();
		return s;
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(Integer.parseInt(args[0]), args[1], args[2]).url());
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> f = new HashMap<>();
		for (String p : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = p.split("=", 2);
			if (!kv[0].isEmpty()) f.put(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
		}
		String out = switch (ex.getRequestURI().getPath()) {
			case "/game/appcenter/platformregster" -> register(f);
			case "/game/appcenter/loginverify" -> login(f);
			case "/game/appcenter/recharge" -> orders.add(Collections.unmodifiableMap(f)) ? "{\"res\":1}" : null;
			default -> null;
		};
		byte[] b = out == null ? null : out.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
		try (OutputStream o = ex.getResponseBody()) {
			if (b != null) o.write(b);
		}
	}

	private String register(Map<String, String> f) {
		String dev = f.getOrDefault("mguid", "");
		if (!appId.equals(f.get("AppId"))) return error("app id invalid");
		if (dev.isEmpty() || !MD5.encode(dev + appKey).equals(f.get("sign"))) return error("sign invalid");
		String uin = uins.computeIfAbsent(dev, d -> String.valueOf(nextUin.getAndIncrement()));
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(uin, sid);
		return String.format("{\"res\":1,\"data\":{\"Uin\":\"%s\",\"SessionId\":\"%s\",\"username\":\"\"}}", uin, sid);
	}

	private String login(Map<String, String> f) {
		String ch = f.getOrDefault("channelId", ""), acc = f.getOrDefault("account", "");
		if (ch.equals("0")) {
			if (!f.getOrDefault("token", "").equals(sessions.get(acc))) return error("session invalid");
		} else if (!ch.equals("16") && !ch.equals("17")) {
			return error("channel unsupported");
		}
		if (acc.isEmpty()) return error("account missing");
		String key = ch + ":" + acc, user;
		Matcher m = BIND_ID.matcher(f.getOrDefault("ext", ""));
		if (m.find()) {
			user = m.group(1);
			if (!accounts.containsValue(user)) return error("bind user unknown");
			accounts.put(key, user);
		} else {
			user = accounts.computeIfAbsent(key, k -> String.valueOf(nextUser.getAndIncrement()));
		}
		Set<String> chs = new TreeSet<>(Comparator.comparingInt(Integer::parseInt));
		accounts.forEach((k, v) -> {
			if (v.equals(user)) chs.add(k.substring(0, k.indexOf(':')));
		});
		return String.format("{\"res\":1,\"data\":{\"userId\":\"%s\",\"ext\":\"%s\"}}", user, String.join(",", chs));
	}

	private static String error(String msg) {
		return String.format("{\"res\":0,\"msg\":\"%s\"}", msg);
	}

	private static String dec(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}
}
