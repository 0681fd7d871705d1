/*
 * Stands in for the app's own server, which the app reaches at ServerApi.HOST_ADDRESS (the
 * account endpoints *.php) and at AppConstants.host (book files at the root, covers under
 * /cover/), and for the update site that the update_url resource names (the version file and
 * the apk under /update/). A small HTTP server on the JDK's com.sun.net.httpserver, bound to
 * 127.0.0.1; accounts, sessions, coins, bought sets and orders live in AccountStore while it runs.
 * The app is pointed at it by the system properties reader.api (for example
 * http://127.0.0.1:8089/app/kvdb) and reader.host (http://127.0.0.1:8089).
 */
package com.brarirel.standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInServer {
	public static final int DEFAULT_PORT = 8089;
	/** The catalogue asset whose T_BOOK rows name the book files and covers to serve. */
	static final File CATALOGUE = new File("assets/catalogue.sql");
	static final String APK_NAME = "reader.apk";
	private static final Charset GB2312 = Charset.forName("GB2312");

	private static HttpServer server;
	private static ExecutorService executor;
	private static File folder;
	private static AccountStore store;
	private static int versionCode = 1;
	private static String versionName = "1.0";

	private StandInServer() {
	}

	/**
	 * Starts serving on 127.0.0.1:port from dir (book files in dir, covers in dir/cover, the
	 * apk in dir/update), with no accounts yet. Sample PDFs, PNG covers and the apk are written
	 * into dir where missing.
	 */
	public static synchronized void start(int port, File dir) throws IOException {
		stop();
		folder = dir;
		writeSamples(dir);
		store = new AccountStore();
		versionCode = 1;
		versionName = "1.0";
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new Handler());
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
			executor = null;
		}
	}

	/** The version that /update/version.json offers; the app's own is 1 ("1.0"). */
	public static synchronized void setUpdateVersion(int code, String name) {
		versionCode = code;
		versionName = name;
	}

	/** Sets an existing account's coins. */
	public static void setPoints(String email, int points) {
		store.setPoints(email, points);
	}

	/** 1 makes an existing account a VIP account, 0 a plain one. */
	public static void setVip(String email, int vip) {
		store.setVip(email, vip);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File dir = new File(args.length > 1 ? args[1] : "target/standin-server");
		start(port, dir);
		System.out.println("Stand-in server on http://127.0.0.1:" + port + " serving " + dir.getAbsolutePath());
		System.out.println("  -Dreader.api=http://127.0.0.1:" + port + "/app/kvdb -Dreader.host=http://127.0.0.1:" + port);
	}

	private static final class Handler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				String path = exchange.getRequestURI().getRawPath();
				String name = path.substring(path.lastIndexOf('/') + 1);
				if (name.endsWith(".php")) {
					AccountStore.Reply reply = store.answer(name.substring(0, name.length() - 4),
							exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().get("Cookie"));
					if (reply == null) {
						send(exchange, 404, "text/plain", "NOT_FOUND".getBytes("UTF-8"));
						return;
					}
					if (reply.cookie != null) {
						exchange.getResponseHeaders().add("Set-Cookie", AccountStore.COOKIE + "=" + reply.cookie + "; Path=/");
					}
					send(exchange, 200, "text/plain; charset=UTF-8", reply.text.getBytes("UTF-8"));
				} else if (path.startsWith("/update/")) {
					if (name.equals(APK_NAME)) {
						sendFile(exchange, new File(folder, "update"), APK_NAME, "application/vnd.android.package-archive");
					} else {
						send(exchange, 200, "text/plain; charset=GB2312", versionFile(exchange).getBytes(GB2312));
					}
				} else if (path.startsWith("/cover/") && path.indexOf('/', 7) < 0) {
					File covers = new File(folder, "cover");
					String cover = decode(name);
					if (!new File(covers, cover).isFile() && cover.lastIndexOf('.') > 0) {
						// a cover asked for by the book's file name is that book's PNG
						cover = cover.substring(0, cover.lastIndexOf('.')) + ".png";
					}
					sendFile(exchange, covers, cover, "image/png");
				} else if (path.lastIndexOf('/') == 0 && name.length() > 0) {
					sendFile(exchange, folder, decode(name), "application/pdf");
				} else {
					send(exchange, 404, "text/plain", "NOT_FOUND".getBytes("UTF-8"));
				}
			} finally {
				exchange.close();
			}
		}
	}

	private static synchronized String versionFile(HttpExchange exchange) {
		String apkUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/update/" + APK_NAME;
		return "[{\"verCode\":\"" + versionCode + "\",\"verName\":\"" + versionName
				+ "\",\"details\":\"版本" + versionName + "\",\"apkUrl\":\"" + apkUrl + "\"}]";
	}

	/** Names come GB2312-encoded, as DocumentHelper.encodeUrlParam writes them. */
	private static String decode(String name) {
		try {
			return URLDecoder.decode(name, "GB2312");
		} catch (Exception e) {
			return name;
		}
	}

	/** Serves dir/name; a name holding a path separator or starting with a dot is not served. */
	private static void sendFile(HttpExchange exchange, File dir, String name, String type) throws IOException {
		File file = new File(dir, name);
		if (name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.startsWith(".") && file.isFile()) {
			send(exchange, 200, type, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, "text/plain", "NOT_FOUND".getBytes("UTF-8"));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Writes a sample PDF for every download_url and a PNG for every cover_url of the catalogue. */
	private static void writeSamples(File dir) throws IOException {
		File covers = new File(dir, "cover");
		File update = new File(dir, "update");
		covers.mkdirs();
		update.mkdirs();
		List<String[]> books = new ArrayList<String[]>();
		if (CATALOGUE.isFile()) {
			Pattern row = Pattern.compile("INSERT INTO T_BOOK .*VALUES \\((\\d+), '([^']*)', '([^']*)', '([^']*)', (\\d+)\\);");
			for (String line : Files.readAllLines(CATALOGUE.toPath(), Charset.forName("UTF-8"))) {
				Matcher m = row.matcher(line);
				if (m.matches()) {
					books.add(new String[] { m.group(1), m.group(3), m.group(4) });
				}
			}
		}
		for (String[] book : books) {
			File pdf = new File(dir, book[2]);
			if (!pdf.exists()) {
				write(pdf, samplePdf("Sample book " + book[0]));
			}
			File png = new File(covers, book[1]);
			if (!png.exists()) {
				write(png, samplePng(120, 160, 0x404040 + (Math.abs(book[1].hashCode()) % 0xBFBFBF)));
			}
		}
		File apk = new File(update, APK_NAME);
		if (!apk.exists()) {
			ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write("Sample update package of the stand-in server.\n".getBytes("UTF-8"));
			zip.closeEntry();
			zip.close();
		}
	}

	private static void write(File file, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
	}

	/** A one-page PDF showing text in Helvetica, with a correct cross-reference table. */
	static byte[] samplePdf(String text) throws IOException {
		String content = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
		String[] objects = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objects.length];
		for (int i = 0; i < objects.length; i++) {
			offsets[i] = pdf.length();
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets) {
			pdf.append(String.format("%010d 00000 n \n", offset));
		}
		pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(xref).append("\n%%EOF\n");
		return pdf.toString().getBytes("US-ASCII");
	}

	/** A PNG of one solid RGB colour. */
	static byte[] samplePng(int width, int height, int rgb) throws IOException {
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
		for (int y = 0; y < height; y++) {
			deflater.write(0);
			for (int x = 0; x < width; x++) {
				deflater.write(rgb >> 16);
				deflater.write(rgb >> 8);
				deflater.write(rgb);
			}
		}
		deflater.close();
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(width);
		h.writeInt(height);
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] typeBytes = type.getBytes("US-ASCII");
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		out.writeInt(data.length);
		out.write(typeBytes);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
