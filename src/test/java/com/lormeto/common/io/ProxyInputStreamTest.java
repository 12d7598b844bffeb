/*
 * Checks that clj-common.io/sequence-input-stream returns an InputStream of the named proxy class
 * that serves a fixed UTF-8 byte array, and that the proxy's method mappings can be replaced on a
 * live instance. The namespace is required once before any test so that its vars resolve.
 */
package com.lormeto.common.io;

import static org.junit.Assert.*;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.RT;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * clj-common.io/sequence-input-stream, the proxy InputStream built on
 * clj_common.io.proxy$java.io.InputStream$ff19274a.
 */
public class ProxyInputStreamTest 
{
	/**
	 * The accented letters take two UTF-8 bytes each, so the array has 13 bytes and some of them
	 * are negative as signed Java bytes.
	 */
	private static final byte[] BYTES = "héllo wörld".getBytes(StandardCharsets.UTF_8);

	@BeforeClass
	public static void requireNamespace() {
		Clojure.var("clojure.core", "require").invoke(Clojure.read("clj-common.io"));
	}

	private static InputStream stream() {
		return (InputStream) Clojure.var("clj-common.io", "sequence-input-stream").invoke(BYTES);
	}

	@Test
	public void readsTheSequenceThroughThePrebuiltProxyClass() throws IOException {
		InputStream in = stream();
		assertEquals("clj_common.io.proxy$java.io.InputStream$ff19274a", in.getClass().getName());
		assertEquals('h', in.read());
		// read() returns the unsigned value, so the negative first byte of é must be masked to
		// compare.
		assertEquals(BYTES[1] & 0xff, in.read());
		byte[] buf = new byte[4];
		assertEquals(4, in.read(buf));
		assertArrayEquals(Arrays.copyOfRange(BYTES, 2, 6), buf);
		// Only offsets 1 to 3 are filled, so buf[0] keeps BYTES[2] from the previous read.
		assertEquals(3, in.read(buf, 1, 3));
		assertArrayEquals(new byte[] { BYTES[2], BYTES[6], BYTES[7], BYTES[8] }, buf);
		// Nine bytes have been consumed, so only 13 - 9 = 4 come back even though 100 were
		// requested.
		assertEquals(BYTES.length - 9, in.read(new byte[100], 0, 100));
		assertEquals(0, in.read(buf, 0, 0));
		assertEquals(-1, in.read(buf));
		assertEquals(-1, in.read());
	}

	@Test
	public void mappingsAreSwappedOnALiveStream() throws Exception {
		InputStream in = stream();
		IFn available = (IFn) Clojure.var("clojure.core", "constantly").invoke(42);
		// update-proxy replaces only the available mapping, so read still works on the next line.
		Clojure.var("clojure.core", "update-proxy").invoke(in, RT.map("available", available));
		assertEquals(42, in.available());
		assertEquals('h', in.read());
		// A fresh instance starts with no mappings, and after init-proxy with an empty map its
		// read throws an exception carrying the method name.
		InputStream bare = in.getClass().getConstructor().newInstance();
		Clojure.var("clojure.core", "init-proxy").invoke(bare, RT.map());
		UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, bare::read);
		assertEquals("read", e.getMessage());
	}
}
