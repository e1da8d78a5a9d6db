package net.pelderex.lightlobbysystem.selector;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;

/**
 * Asks a lobby server for its status with the Minecraft Server List Ping.
 */
public class LobbyListPing {
    private static final int TIMEOUT = 1000;
    /**
     * Any version works: only the status is asked for.
     */
    private static final int PROTOCOL_VERSION = -1;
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
            socket.setSoTimeout(TIMEOUT);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream handshake = new DataOutputStream(bytes);
            handshake.writeByte(0x00);
            writeVarInt(handshake, PROTOCOL_VERSION);
            writeString(handshake, host.getHostString());
            handshake.writeShort(host.getPort());
            writeVarInt(handshake, 1); // next state: status
            writeVarInt(out, bytes.size());
            bytes.writeTo(out);
            // Status Request: length 1, packet id 0
            out.writeByte(0x01);
            out.writeByte(0x00);

            readVarInt(in);
            if (readVarInt(in) != 0x00) {
                throw new IOException("Not a status response");
            }
            byte[] json = new byte[readVarInt(in)];
            in.readFully(json);
            return new Gson().fromJson(new String(json, StandardCharsets.UTF_8), StatusResult.class);
        }
    }

    private static void writeString(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(out, bytes.length);
        out.write(bytes);
    }

    private static void writeVarInt(DataOutputStream out, int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }

    private static int readVarInt(DataInputStream in) throws IOException {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }
}
