package com.pelbebex.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_310;

import org.apache.commons.io.IOUtils;

/**
 * Launches the game once through the stand-in loader, as the README's start does, and stands up
 * the development server on its port: API answers by target, socket.io events (polling) as they come.
 */
public class TestHost {
    public static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    public static final List<JsonArray> EVENTS = new CopyOnWriteArrayList<>();
    public static String LAUNCH_OUTPUT;
    private static final LinkedBlockingQueue<String> PACKETS = new LinkedBlockingQueue<>();

    public static synchronized class_310 launch() throws Exception {
        if (class_310.method_1551() != null) return class_310.method_1551();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 17432), 0);
        server.createContext("/api/", exchange -> {
            String answer = ANSWERS.get(exchange.getRequestURI().toString().substring(5));
            respond(exchange, answer == null ? 500 : 200, answer == null ? "" : answer);
        });
        server.createContext("/socket.io/", TestHost::socket);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        ANSWERS.put("version", "{\"data\": \"9.9.9\"}");

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(output, true));
        System.setIn(new ByteArrayInputStream(new byte[0]));
        KnotClient.main(new String[]{"--username", "Tester"});
        Thread.sleep(1000);
        System.setOut(out);
        LAUNCH_OUTPUT = output.toString();
        return class_310.method_1551();
    }

    private static void socket(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getQuery().contains("sid=")) {
            respond(exchange, 200, "0{\"sid\":\"test\",\"upgrades\":[],\"pingInterval\":600000,\"pingTimeout\":600000,\"maxPayload\":1000000}");
        } else if (exchange.getRequestMethod().equals("POST")) {
            for (String packet : IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8).split("\u001e")) {
                if (packet.equals("40")) PACKETS.add("40{\"sid\":\"test\"}");
                if (packet.startsWith("42")) EVENTS.add(new JsonParser().parse(packet.substring(2)).getAsJsonArray());
            }
            respond(exchange, 200, "ok");
        } else {
            try {
                String packet = PACKETS.poll(1, TimeUnit.SECONDS);
                respond(exchange, 200, packet == null ? "6" : packet);
            } catch (InterruptedException e) {
                respond(exchange, 500, "");
            }
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The events of this name that have come, waiting up to five seconds for the first. */
    public static List<JsonArray> events(String name) throws InterruptedException {
        List<JsonArray> found = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            Thread.sleep(100);
            EVENTS.stream().filter(event -> event.get(0).getAsString().equals(name)).forEach(found::add);
        }
        return found;
    }
}
