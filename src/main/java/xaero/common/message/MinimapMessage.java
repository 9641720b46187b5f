/*
 * Base for minimap network messages: toBuffer starts a new buffer with the message's index byte,
 * and subclasses decode their own fields in read.
 */
package xaero.common.message;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public abstract class MinimapMessage {

	public static class_2960 MAIN_CHANNEL = new class_2960("xaerominimap", "main");
	
	private int index;
	
	public MinimapMessage(int index){
		this.index = index;
	}
	
	public class_2540 toBuffer() {
		class_2540 buf = new class_2540(Unpooled.buffer());
		// Only the index's low eight bits are written.
		buf.writeByte(this.index);
		return buf;
	}

	public abstract void read(class_2540 buf);
	
}
