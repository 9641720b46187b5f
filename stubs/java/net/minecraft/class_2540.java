package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

/** Stand-in for Minecraft 1.16's PacketByteBuf: a netty buffer with string writing. */
public class class_2540 {
	private final ByteBuf buf;

	public class_2540(ByteBuf buf) {
		this.buf = buf;
	}

	public ByteBuf writeByte(int value) {
		return buf.writeByte(value);
	}

	public byte readByte() {
		return buf.readByte();
	}

	public ByteBuf writeInt(int value) {
		return buf.writeInt(value);
	}

	public int readInt() {
		return buf.readInt();
	}

	public class_2540 method_10814(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		// Int length prefix; Minecraft writes a VarInt.
		buf.writeInt(bytes.length);
		buf.writeBytes(bytes);
		return this;
	}

	public String method_10800(int maxLength) {
		int length = buf.readInt();
		// Minecraft also checks the decoded length in characters.
		if (length > maxLength * 4) throw new IllegalStateException("string of " + length + " bytes is too long");
		return buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
	}
}
