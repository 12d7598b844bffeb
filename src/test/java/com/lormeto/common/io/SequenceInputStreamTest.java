/*
 * Exercises SequenceInputStream over Clojure seqables. Single-byte reads return unsigned values
 * and then -1. Bulk reads and skip follow InputStream's default behaviour. The vars in
 * clj-common.io are looked up on each call, so binding or unbinding them changes a stream that
 * already exists. The constructor fails when seq-is-init has no root.
 */
package com.lormeto.common.io;

import static org.junit.Assert.*;

import clojure.java.api.Clojure;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Seqable;
import clojure.lang.Var;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class SequenceInputStreamTest 
{
	@Test
	public void readsUnsignedBytesOneAtATimeThenMinusOne() {
		SequenceInputStream in = new SequenceInputStream((Seqable) Clojure.read("[1 -1 127 -128]"));
		assertEquals(1, in.read());
		// The signed byte -1 comes back as 255, and -128 comes back as 128.
		assertEquals(255, in.read());
		assertEquals(127, in.read());
		assertEquals(128, in.read());
		assertEquals(-1, in.read());
		assertEquals(-1, in.read());
		assertEquals(-1, new SequenceInputStream(PersistentVector.EMPTY).read());
	}

	@Test
	public void bulkReadsAndSkipGoThroughInputStreamDefaults() throws IOException {
		byte[] bytes = "héllo wörld".getBytes(StandardCharsets.UTF_8);
		// concat turns the byte array into a seq that the stream can consume.
		SequenceInputStream in = new SequenceInputStream((Seqable) Clojure.var("clojure.core", "concat").invoke(bytes));
		byte[] buf = new byte[4];
		assertEquals(4, in.read(buf));
		assertArrayEquals(Arrays.copyOfRange(bytes, 0, 4), buf);
		// Reads 2 bytes into buf[1] and buf[2], leaving buf[0] and buf[3] unchanged.
		assertEquals(2, in.readSuper(buf, 1, 2));
		assertArrayEquals(new byte[] { bytes[0], bytes[4], bytes[5], bytes[3] }, buf);
		// Six of the 13 bytes are already consumed, so skip returns 7 rather than 100.
		assertEquals(bytes.length - 6, in.skip(100));
		assertEquals(-1, in.read(buf, 0, 4));
		assertEquals(-1, in.read());
	}

	@Test
	public void unboundVarsFallBackAndVarsDefinedLaterApply() {
		SequenceInputStream in = new SequenceInputStream(PersistentVector.EMPTY);
		// While seq-is-available is unbound, available falls back to 0.
		assertEquals(0, in.available());
		assertFalse(in.markSupported());
		assertThrows(IOException.class, in::reset);
		Var available = RT.var("clj-common.io", "seq-is-available");
		try {
			// The stream was built before this binding, and the new value still applies to it.
			available.bindRoot(Clojure.var("clojure.core", "constantly").invoke(7));
			assertEquals(7, in.available());
		} finally {
			available.unbindRoot();
		}
		assertEquals(0, in.available());
	}

	@Test
	public void unboundInitAndReadSuperThrow() {
		SequenceInputStream in = new SequenceInputStream(PersistentVector.EMPTY);
		assertThrows(AbstractMethodError.class, in::readSuper);
		Var init = RT.var("clj-common.io", "seq-is-init");
		// The raw root is saved so that the finally block can restore seq-is-init for later tests.
		Object initFn = init.getRawRoot();
		try {
			init.unbindRoot();
			UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
					() -> new SequenceInputStream(PersistentVector.EMPTY));
			assertEquals("clj-common.io/seq-is-init not defined", e.getMessage());
		} finally {
			init.bindRoot(initFn);
		}
	}
}
