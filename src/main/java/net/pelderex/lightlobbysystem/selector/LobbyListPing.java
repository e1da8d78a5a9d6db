/*
 * Reads a lobby's player count with the Minecraft status protocol: fetchData opens a new socket on
 * each call, sends a handshake and a status request, and maps the JSON of the one response onto
 * StatusResult with Gson, while writeVarInt and readVarInt encode the protocol's variable-length
 * integers.
 */
package net.pelderex.lightlobbysystem.selector;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;

/**
 * Asks a lobby server for its status with the Minecraft Server List Ping.
 */
public class LobbyListPing {
    private static final int TIMEOUT = 1000;
    private final InetSocketAddress host;

    public LobbyListPing(InetSocketAddress host) {
        this.host = host;
    }

    /**
     * Throws for a refused connection, a time-out or a bad answer.
     */
    public StatusResult fetchData() throws IOException {
        try (Socket socket = new Socket()) {
            socket.connect(host, TIMEOUT);
            // The same one-second limit then bounds each read, so a silent server ends in a
            // time-out rather than a blocked caller.
            socket.setSoTimeout(TIMEOUT);
            ByteArrayOutputStream handshake = new ByteArrayOutputStream();
            byte[] hostName = host.getHostString().getBytes(StandardCharsets.UTF_8);
            // Packet id 0, protocol version -1 (only the status is asked), host, port, next state 1
            writeVarInt(handshake, 0);
            writeVarInt(handshake, -1);
            writeVarInt(handshake, hostName.length);
            handshake.write(hostName);
            // The port goes as an unsigned short, high byte first: 25566 gives 0x63 then 0xDE,
            // because write keeps only the low eight bits.
            handshake.write(host.getPort() >> 8);
            handshake.write(host.getPort());
            writeVarInt(handshake, 1);
            OutputStream out = socket.getOutputStream();
            // Each packet starts with its length as a VarInt, which is why the handshake is built
            // in memory first and its size taken.
            writeVarInt(out, handshake.size());
            handshake.writeTo(out);
            // Status Request: length 1, packet id 0
            out.write(new byte[] {1, 0});

            DataInputStream in = new DataInputStream(socket.getInputStream());
            // The packet length is read and dropped; the packet id and the JSON's own length come
            // next.
            readVarInt(in);
            if (readVarInt(in) != 0) {
                throw new IOException("Not a status response");
            }
            byte[] json = new byte[readVarInt(in)];
            in.readFully(json);
            return new Gson().fromJson(new String(json, StandardCharsets.UTF_8), StatusResult.class);
        }
    }

    private static void writeVarInt(OutputStream out, int value) throws IOException {
        // Seven bits per byte, lowest first, with the top bit marking that more follow: 300
        // becomes 0xAC then 0x02, and -1 takes five bytes because the shift is unsigned.
        for (; (value & ~0x7F) != 0; value >>>= 7) {
            out.write((value & 0x7F) | 0x80);
        }
        out.write(value);
    }

    private static int readVarInt(DataInputStream in) throws IOException {
        int value = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            b = in.readByte();
            value |= (b & 0x7F) << shift;
        }
        return value;
    }
}
