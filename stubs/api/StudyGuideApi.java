/*
 * Stand-in for the study guide's web API, which can't be had here. It serves
 * GET /api/<list>/ and /api/<list>/<id>/ as JSON arrays from data.tsv beside it: the rows of
 * that list whose parent column is the id in the path (empty for /api/<list>/). An unknown list
 * is 404. Start it from the project's folder with: java stubs/api/StudyGuideApi.java PORT
 * and run the app with -Dstudyguide.api=http://127.0.0.1:PORT/api/
 */
package stubs.api;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class StudyGuideApi {

    /** Serves on the loopback address at port, 0 for any free port. */
    public static HttpServer start(int port) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/api/data.tsv"))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", 3));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
            String parent = path.length > 1 ? path[1] : "";
            boolean known = false;
            StringJoiner body = new StringJoiner(",", "[", "]");
            for (String[] row : rows) {
                if (row[0].equals(path[0])) {
                    known = true;
                    if (row[1].equals(parent)) {
                        body.add(row[2]);
                    }
                }
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (!known) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Serving http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }
}
