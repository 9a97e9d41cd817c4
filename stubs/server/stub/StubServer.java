// Replacement for the app's two web APIs, started by surefire (pom.xml); answers from stubs/*.tsv.
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public class StubServer extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        SSLContext ctx = SSLContext.getInstance("Default", "SunJSSE");
        ctx.createSSLEngine();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        serve(https);
        serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0));
    }

    private static void serve(HttpServer server) {
        server.createContext("/index.php/api/app/news/newsList", ex -> {
            Map<String, String> q = query(ex);
            int size = Integer.parseInt(q.get("pagesize"));
            List<String[]> rows = rows("news", q.get("cid"));
            int from = Math.min((Integer.parseInt(q.get("page")) - 1) * size, rows.size());
            List<Object> items = new ArrayList<>();
            for (String[] row : rows.subList(from, Math.min(from + size, rows.size()))) {
                String host = "http://yxapi2.qiudashi.com/";
                items.add(Map.of("title", row[1], "url", host + "news/" + row[2] + ".html", "icon", List.of(host + "img/" + row[2] + ".png")));
            }
            send(ex, Map.of("data", Map.of("data", items)));
        });
        server.createContext("/index.php/api/customer/search", ex -> {
            Map<String, String> q = query(ex);
            List<Object> result = new ArrayList<>();
            for (String[] row : rows("projects", q.get("tradeid"))) {
                if (row[1].contains(q.get("keyword"))) {
                    result.add(Map.of("name", row[1]));
                }
            }
            send(ex, Map.of("result", result));
        });
        server.createContext("/img/", ex -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", png);
            ex.sendResponseHeaders(200, png.size());
            png.writeTo(ex.getResponseBody());
            ex.close();
        });
        server.start();
    }

    private static Map<String, String> query(HttpExchange ex) {
        while (Boolean.getBoolean("stub.hold")) {
            LockSupport.parkNanos(1000000);
        }
        if (Boolean.getBoolean("stub.down")) {
            throw new IllegalStateException("down");
        }
        Map<String, String> q = new HashMap<>();
        for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static List<String[]> rows(String file, String key) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of("stubs", file + ".tsv"))) {
            if (line.startsWith(key + "\t")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    private static void send(HttpExchange ex, Object json) throws IOException {
        byte[] body = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
