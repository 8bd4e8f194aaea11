// Stand-in for the push server (socket.io) the app's socketio module connects to: a served
// socket.io server (netty-socketio, Engine.IO 4) on loopback. It answers "login" with a sessionId,
// takes "heartBeat", "ackEvent", "bizRegister" and the other client events, and sends the events
// the backend stand-in raises (Backend.push) to every logged-in client. A login is accepted only with
// the token of a session the backend stand-in issued.
package com.evrilin.stub.push;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class PushServer {
    /** Client events the server takes; each is logged in {@link #received()}. */
    static final String[] CLIENT_EVENTS = {"login", "heartBeat", "ackEvent", "bizRegister", "logout",
            "getHolderStatus", "bizEvent"};

    private static volatile PushServer current;

    private final SocketIOServer server;
    private final com.evrilin.stub.backend.Backend backend;
    private volatile int port;
    private final CountDownLatch bound = new CountDownLatch(1);
    /** sessionId -> client, for clients that logged in */
    private final Map<String, SocketIOClient> sessions = new ConcurrentHashMap<>();
    /** sessionId -> login message (source, channelId from bizRegister) */
    private final Map<String, JSONObject> sessionInfo = new ConcurrentHashMap<>();
    /** serverId -> event of messages sent with ack that are not yet acknowledged */
    private final Map<String, String> pendingAcks = new ConcurrentHashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong serverIds = new AtomicLong();

    private PushServer(com.evrilin.stub.backend.Backend backend, int port) {
        this.backend = backend;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setTransports(Transport.WEBSOCKET, Transport.POLLING);
        // the app sends its token in the query: no token, no upgrade (the app then refreshes it)
        config.setAuthorizationListener(data -> {
            String token = data.getSingleUrlParam("token");
            return token == null || token.trim().isEmpty()
                    ? AuthorizationResult.FAILED_AUTHORIZATION : AuthorizationResult.SUCCESSFUL_AUTHORIZATION;
        });
        server = new SocketIOServer(config) {
            @Override
            protected void applyConnectionOptions(io.netty.bootstrap.ServerBootstrap bootstrap) {
                super.applyConnectionOptions(bootstrap);
                // the port the listening socket got as it bound (port 0: a free one)
                bootstrap.handler(new io.netty.channel.ChannelInboundHandlerAdapter() {
                    @Override
                    public void channelActive(io.netty.channel.ChannelHandlerContext ctx) {
                        PushServer.this.port = ((java.net.InetSocketAddress) ctx.channel().localAddress()).getPort();
                        bound.countDown();
                        ctx.fireChannelActive();
                    }
                });
            }
        };
        for (String event : CLIENT_EVENTS) {
            server.addEventListener(event, Object.class, (client, data, ack) -> onClientEvent(client, event, data));
        }
        server.addDisconnectListener(client -> {
            String sessionId = client.get("sessionId");
            if (sessionId != null) {
                sessions.remove(sessionId);
            }
        });
    }

    /**
     * Started by the harness next to the backend, on a free loopback port (or the setting push.port):
     * events the backend raises (Backend.push) go to the logged-in clients, and the app's socket host
     * setting (evrilin.socket) points here.
     */
    public static synchronized PushServer start(com.evrilin.stub.backend.Backend backend) {
        if (current != null) {
            return current;
        }
        PushServer ps = new PushServer(backend, Integer.getInteger("push.port", 0));
        ps.server.start();
        try {
            if (!ps.bound.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("push server not bound");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        current = ps;
        backend.pushSink = ps::push;
        System.setProperty("evrilin.socket", ps.hostPort());
        return ps;
    }

    /** The running push server, or null. */
    public static PushServer current() {
        return current;
    }

    public synchronized void stop() {
        server.stop();
        sessions.clear();
        if (current == this) {
            current = null;
        }
    }

    public int port() {
        return port;
    }

    /** host:port as the app's socket host setting takes it */
    public String hostPort() {
        return "127.0.0.1:" + port;
    }

    /** Events received from clients, as "event payload" lines, in order. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public int loggedInCount() {
        return sessions.size();
    }

    /** serverIds of messages sent with ack=true and not acknowledged yet */
    public Map<String, String> pendingAcks() {
        return new ConcurrentHashMap<>(pendingAcks);
    }

    /**
     * Sends {@code event} with {@code body} to every logged-in client, in the envelope the app
     * parses (SocketIOMessageResponseBean); the message asks for an ack. Returns the count sent.
     */
    public int push(String event, Object body) {
        int n = 0;
        for (Map.Entry<String, SocketIOClient> e : sessions.entrySet()) {
            send(e.getKey(), e.getValue(), event, body);
            n++;
        }
        return n;
    }

    private void send(String sessionId, SocketIOClient client, String event, Object body) {
        String serverId = String.valueOf(serverIds.incrementAndGet());
        JSONObject login = sessionInfo.getOrDefault(sessionId, new JSONObject());
        JSONObject msg = new JSONObject(true);
        msg.put("body", body);
        msg.put("ack", true);
        msg.put("source", login.getString("source"));
        msg.put("version", "v1.0");
        msg.put("endpoint", "server");
        msg.put("channelId", login.getString("channelId"));
        msg.put("messageType", 2);
        msg.put("connectId", sessionId);
        msg.put("serverId", serverId);
        pendingAcks.put(serverId, event);
        client.sendEvent(event, msg.toJSONString());
    }

    private void onClientEvent(SocketIOClient client, String event, Object data) {
        String text = data == null ? "" : String.valueOf(data);
        received.add(event + " " + text);
        System.out.println("[stub push] " + event + " " + text);
        JSONObject msg = parse(text);
        switch (event) {
            case "login": {
                String token = msg.getJSONObject("body") == null ? null : msg.getJSONObject("body").getString("token");
                String query = client.getHandshakeData().getSingleUrlParam("token");
                if (token == null || !token.equals(query)
                        || com.evrilin.stub.backend.FoundationEndpoints.of(backend).userOfToken(token) == null) {
                    JSONObject refuse = new JSONObject();
                    refuse.put("code", "evrilin-user:0120");
                    client.sendEvent("refuseMsg", refuse.toJSONString());
                    return;
                }
                String sessionId = UUID.randomUUID().toString().replace("-", "");
                client.set("sessionId", sessionId);
                sessions.put(sessionId, client);
                sessionInfo.put(sessionId, msg);
                JSONObject body = new JSONObject();
                body.put("sessionId", sessionId);
                JSONObject reply = new JSONObject(true);
                reply.put("body", body);
                reply.put("ack", false);
                reply.put("source", msg.getString("source"));
                reply.put("version", "v1.0");
                reply.put("endpoint", "server");
                reply.put("channelId", msg.getString("channelId"));
                reply.put("messageType", 1);
                reply.put("connectId", sessionId);
                client.sendEvent("login", reply.toJSONString());
                break;
            }
            case "bizRegister": {
                String sessionId = msg.getString("connectId");
                if (sessionId != null && sessions.containsKey(sessionId)) {
                    sessionInfo.put(sessionId, msg);
                }
                break;
            }
            case "ackEvent":
                if (msg.getString("ackId") != null) {
                    pendingAcks.remove(msg.getString("ackId"));
                }
                break;
            case "logout": {
                String sessionId = client.get("sessionId");
                if (sessionId != null) {
                    sessions.remove(sessionId);
                }
                break;
            }
            default:
                break;
        }
    }

    private static JSONObject parse(String text) {
        try {
            Object o = JSON.parse(text);
            return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }
}
