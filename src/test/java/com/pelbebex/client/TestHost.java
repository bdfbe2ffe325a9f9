/*
 * Starts the game at most once per JVM and serves the HTTP endpoints the client reaches on
 * localhost port 17432. Every launch() call first clears the match, race, replay, separated seed
 * and recorded events, so tests can run in any order. Under /api/, each request is answered from
 * ANSWERS, keyed by the URI after "/api/". Under /socket.io/, the server speaks Engine.IO
 * long-polling: POSTed packets are split, socket.io events are parsed into EVENTS, and connect
 * acknowledgements are queued in PACKETS for the next GET poll. The other helpers install matches,
 * find and click buttons by label, and wait for conditions or events.
 */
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

import com.pelbebex.client.info.match.online.OnlineMatch;
import com.pelbebex.client.standardrng.SeedSeparator;

import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;

import org.apache.commons.io.IOUtils;

/**
 * Launches the game once through the stand-in loader, as the README's start does, and stands up
 * the development server on its port: API answers by target, socket.io events (polling) as they come.
 */
public class TestHost {
    /**
     * The key includes any query string, since the whole URI after "/api/" is looked up; a missing
     * key gives 500 with an empty body.
     */
    public static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    /**
     * Each entry is one socket.io event array, name first, in the order POSTs arrived.
     */
    public static final List<JsonArray> EVENTS = new CopyOnWriteArrayList<>();
    public static String LAUNCH_OUTPUT;
    /**
     * Packets waiting to go to the client on its next GET poll.
     */
    private static final LinkedBlockingQueue<String> PACKETS = new LinkedBlockingQueue<>();

    /** Launches the game once, then gives it back with no match, race, replay or separated seeds. */
    public static synchronized class_310 launch() throws Exception {
        // These resets run on every call, before the early return, so each test starts clean even
        // though the game itself is reused.
        PelbeBexClient.setOnlineMatch(null);
        PelbeBexClient.setCurrentRace(null);
        PelbeBexClient.CURRENT_REPLAY = null;
        SeedSeparator.SEED = null;
        EVENTS.clear();
        if (class_310.method_1551() != null) return class_310.method_1551();
        // The server is only created on the first call, when method_1551 still returns null; later
        // calls return before reaching this point.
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
        // Captures everything printed to System.out for one second after KnotClient.main and keeps
        // it in LAUNCH_OUTPUT. Stdin is empty, so any read of it sees end of input at once.
        System.setOut(new PrintStream(output, true));
        System.setIn(new ByteArrayInputStream(new byte[0]));
        KnotClient.main(new String[]{"--username", "Tester"});
        Thread.sleep(1000);
        System.setOut(out);
        LAUNCH_OUTPUT = output.toString();
        return class_310.method_1551();
    }

    private static void socket(HttpExchange exchange) throws IOException {
        // A request without sid= gets the Engine.IO open packet (type 0). Its 600000 ms ping
        // interval and timeout mean no ping is expected within a test.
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
                // A long poll waits up to one second for a queued packet, then answers "6", the
                // Engine.IO noop, so the client simply polls again.
                String packet = PACKETS.poll(1, TimeUnit.SECONDS);
                respond(exchange, 200, packet == null ? "6" : packet);
            } catch (InterruptedException e) {
                respond(exchange, 500, "");
            }
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpExchange there is no body, which is required when the body is
        // empty.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Parses the JSON with the client's own GSON and installs the result. Fields left out keep
     * whatever OnlineMatch gives them by default.
     */
    public static OnlineMatch match(String json) {
        OnlineMatch match = PelbeBexClient.GSON.fromJson(json, OnlineMatch.class);
        PelbeBexClient.setOnlineMatch(match);
        return match;
    }

    /**
     * Returns the first class_339 child whose text string equals label exactly, or null if none
     * does.
     */
    public static class_339 button(class_437 screen, String label) {
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 && ((class_339) child).method_25369().getString().equals(label)) return (class_339) child;
        }
        return null;
    }

    /** Clicks the button with this label, as the mouse does. */
    public static void press(class_437 screen, String label) {
        class_339 button = button(screen, label);
        // Clicks one unit inside field_22760 and field_22761 with button 0. A label that matches
        // nothing leaves button null and throws NullPointerException.
        screen.method_25402(button.field_22760 + 1, button.field_22761 + 1, 0);
    }

    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 50 times, 100 ms apart (about five seconds), and returns the condition's
        // value after that. A condition already true returns at once.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        return condition.getAsBoolean();
    }

    /** The events of this name that have come, waiting up to five seconds for the first. */
    public static List<JsonArray> events(String name) throws InterruptedException {
        // If no event of this name comes within the wait, the result is an empty list instead of
        // an exception.
        until(() -> EVENTS.stream().anyMatch(event -> event.get(0).getAsString().equals(name)));
        return EVENTS.stream().filter(event -> event.get(0).getAsString().equals(name)).collect(Collectors.toList());
    }
}
