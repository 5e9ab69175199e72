package me.dalletec.asiandifficulty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;
import org.yaml.snakeyaml.Yaml;
import standin.Console;

/**
 * The one stand-in server of a test JVM, in target/NAME, with the plugin loaded through its
 * plugin.yml from target/classes. The update check's https request is answered on this machine by
 * a release of the given version, or never when the version is null.
 */
class TestServer {
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    final File configFile;
    final Console console;
    final String startOutput;

    TestServer(String name, String config, String latestVersion) throws Exception {
        configFile = new File("target/" + name + "/plugins/AsianDifficulty/config.yml");
        configFile.delete();
        if (config != null) {
            configFile.getParentFile().mkdirs();
            Files.writeString(configFile.toPath(), config);
        }
        byte[] release = ("{\"html_url\":\"https://github.com/example-dev/AsianDifficulty/releases/tag/AsianDifficulty-"
                + latestVersion + ".jar\",\"id\":1}").getBytes(StandardCharsets.UTF_8);
        HttpServer releases = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        releases.createContext("/repos/example-dev/AsianDifficulty/releases/latest", exchange -> {
            if (latestVersion == null) return;
            exchange.sendResponseHeaders(200, release.length);
            exchange.getResponseBody().write(release);
            exchange.close();
        });
        releases.start();
        int port = releases.getAddress().getPort();
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "localhost", port, url.getFile()).openConnection();
            }
        });
        console = new Console(new File("target/" + name), new PrintStream(output, true, StandardCharsets.UTF_8));
        console.server.loadPlugin(new File("target/classes"));
        releases.stop(0);
        startOutput = output.toString(StandardCharsets.UTF_8);
    }

    /**
     * Runs the console lines and returns the lines the server printed meanwhile. A line ending in
     * xN runs N times.
     */
    List<String> run(String... lines) {
        output.reset();
        for (String line : lines) {
            String[] repeat = line.split(" x(?=\\d+$)");
            for (int i = 0; i < (repeat.length > 1 ? Integer.parseInt(repeat[1]) : 1); i++) {
                console.line(repeat[0]);
            }
        }
        return output.toString(StandardCharsets.UTF_8).lines().toList();
    }

    /**
     * A section of config.yml as it is on disk.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> saved(String section) throws IOException {
        try (Reader in = new FileReader(configFile, StandardCharsets.UTF_8)) {
            return ((Map<String, Map<String, Object>>) new Yaml().load(in)).get(section);
        }
    }
}
