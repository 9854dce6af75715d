// Stand-in for the textbook's web server (203.0.113.80, not reachable here), on the JDK's
// com.sun.net.httpserver. From a folder (stubs/ by default) it serves the API's page list, one
// entry per .jpg file in pages/, the page images, the promotion feed promotions.json and the icons
// in icons/ that the feed names.
// Run alone from the project's root: java stubs/server/StandInServer.java [port] [folder]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;

public class StandInServer {
    public static final String API_PATH = "/api/Primer_III_Urdu/";
    public static final String CATEGORY = "primer/";
    private final HttpServer http;
    private final File folder;

    public StandInServer(int port, File folder) throws IOException {
        this.folder = folder;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(API_PATH, this::pageList);
        http.createContext("/pages/" + CATEGORY, ex -> sendFile(ex, new File(folder, "pages/"
                + ex.getRequestURI().getPath().substring(("/pages/" + CATEGORY).length()))));
        http.createContext("/icons/", ex -> sendFile(ex, new File(folder, ex.getRequestURI().getPath())));
        http.createContext("/promotions", ex -> send(ex, 200, new String(Files.readAllBytes(
                new File(folder, "promotions.json").toPath()), StandardCharsets.UTF_8)
                .replace("\"icons/", "\"" + base() + "/icons/").getBytes(StandardCharsets.UTF_8)));
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** The server's address, such as http://127.0.0.1:8080. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void pageList(HttpExchange ex) throws IOException {
        File[] pages = new File(folder, "pages").listFiles((dir, name) -> name.endsWith(".jpg"));
        if (pages == null) pages = new File[0];
        Arrays.sort(pages);
        StringBuilder json = new StringBuilder("[");
        for (File page : pages) {
            if (json.length() > 1) json.append(',');
            json.append("{\"category\":\"").append(CATEGORY)
                    .append("\",\"page_file_path\":\"").append(base()).append("/pages/").append(CATEGORY)
                    .append(page.getName().replace(" ", "%20"))
                    .append("\",\"name\":\"").append(page.getName()).append("\"}");
        }
        send(ex, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange ex, File file) throws IOException {
        if (file.isFile()) send(ex, 200, Files.readAllBytes(file.toPath()));
        else send(ex, 404, new byte[0]);
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs"));
        System.out.println("parentUrl:    " + server.base() + API_PATH);
        System.out.println("pagesUrl:     " + server.base() + "/pages/");
        System.out.println("promotionUrl: " + server.base() + "/promotions");
    }
}
