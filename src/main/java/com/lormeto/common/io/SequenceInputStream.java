/*
 * Implements an InputStream whose behavior lives in functions of the clj-common.io namespace, each
 * reached through a Var named seq-is- plus the method name. Loading the class first loads that
 * namespace. The constructor then calls seq-is-init with the given Seqable and keeps part of its
 * result in state. Each overridden method calls its bound function with the stream and its
 * arguments, or else falls back to the inherited InputStream code. The read overloads try a Var
 * specific to their argument list before the shared seq-is-read, and the readSuper methods expose
 * the inherited reads.
 */
package com.lormeto.common.io;

import clojure.lang.IFn;
import clojure.lang.Numbers;

import java.io.IOException;
import java.io.InputStream;

public class SequenceInputStream 
	extends InputStream
{
	static {
		try {
			// Loads the clj_common/io code relative to this class so that the Vars below get their
			// definitions; a failure here propagates and the class fails to initialize.
			clojure.lang.Util.loadWithClass("/clj_common/io", com.lormeto.common.io.SequenceInputStream.class);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * internPrivate creates each Var when it does not exist yet, so these fields are non-null but
	 * stay unbound until the namespace defines them. That is why every method checks isBound on
	 * each call, which also means a redefinition takes effect on the next call.
	 */
	private static final clojure.lang.Var init__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-init");

	private static final clojure.lang.Var skip__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-skip");

	private static final clojure.lang.Var toString__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-toString");

	private static final clojure.lang.Var read__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-read");

	private static final clojure.lang.Var reset__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-reset");

	private static final clojure.lang.Var markSupported__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-markSupported");

	private static final clojure.lang.Var close__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-close");

	private static final clojure.lang.Var clone__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-clone");

	private static final clojure.lang.Var hashCode__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-hashCode");

	private static final clojure.lang.Var mark__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-mark");

	private static final clojure.lang.Var available__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-available");

	private static final clojure.lang.Var equals__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-equals");

	private static final clojure.lang.Var read_void__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-read-void");

	private static final clojure.lang.Var read_byte_array__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-read-byte<>");

	private static final clojure.lang.Var read_byte_array_int_int__var = clojure.lang.Var.internPrivate("clj-common.io","seq-is-read-byte<>-int-int");

	/**
	 * Public and final, so that functions receiving the stream as their first argument can read it
	 * but not replace it.
	 */
	public final Object state;

	public SequenceInputStream( clojure.lang.Seqable seqObj ) {
		Object fn = (init__var.isBound())?init__var.get():null;
		if(fn == null) throw new UnsupportedOperationException("clj-common.io/seq-is-init not defined");
		// Only element 1 of the result is kept and element 0 is ignored, since InputStream's
		// constructor takes no arguments; for example, a result [[] s] leaves state as s.
		Object result = ((IFn)fn).invoke(seqObj);
		// init returns [super-args state]
		this.state = clojure.lang.RT.nth(result, 1);
	}

	public String toString(){
		Object fn = (toString__var.isBound())?toString__var.get():null;
		return (String)((fn != null)?((IFn)fn).invoke(this):super.toString());
	}

	public int available(){
		try {
			Object fn = (available__var.isBound())?available__var.get():null;
			return (fn != null)?((Number)((IFn)fn).invoke(this)).intValue():super.available();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public boolean equals(Object otherObj){
		Object fn = (equals__var.isBound())?equals__var.get():null;
		return (fn != null)?((Boolean)((IFn)fn).invoke(this,otherObj)).booleanValue():super.equals(otherObj);
	}

	public int read() {
		try {
			// seq-is-read-void is preferred; when it is unbound, the shared seq-is-read Var is
			// used, and that one function then receives 1, 2 or 4 arguments depending on which
			// overload ran.
			Object fn = (read_void__var.isBound())?read_void__var.get():null;
			if(fn == null)
				fn = (read__var.isBound())?read__var.get():null;
			// InputStream.read() is abstract, so there is no inherited implementation to fall back to.
			if(fn == null) throw new AbstractMethodError("java.io.InputStream.read()");
			return ((Number)((IFn)fn).invoke(this)).intValue();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int hashCode(){
		Object fn = (hashCode__var.isBound())?hashCode__var.get():null;
		return (fn != null)?((Number)((IFn)fn).invoke(this)).intValue():super.hashCode();
	}

	public void reset(){
		try {
			Object fn = (reset__var.isBound())?reset__var.get():null;
			if(fn != null)((IFn)fn).invoke(this);
			else super.reset();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public void mark(int readlimit ){
		Object fn = (mark__var.isBound())?mark__var.get():null;
		if(fn != null)((IFn)fn).invoke(this,Integer.valueOf(readlimit));
		else super.mark(readlimit);
	}

	public int read( byte[] buf  ) {
		try {
			Object fn = (read_byte_array__var.isBound())?read_byte_array__var.get():null;
			if(fn == null)
				fn = (read__var.isBound())?read__var.get():null;
			// InputStream.read(byte[]) calls read(buf, 0, buf.length), which is the overridden
			// three-argument method here, so its Vars are still consulted.
			if(fn == null) return super.read(buf);
			return ((Number)((IFn)fn).invoke(this,buf)).intValue();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int read( byte[] buf , int off , int len ) {
		try {
			Object fn = (read_byte_array_int_int__var.isBound())?read_byte_array_int_int__var.get():null;
			if(fn == null)
				fn = (read__var.isBound())?read__var.get():null;
			// The inherited code returns 0 for len 0; otherwise it loops over read(), which throws
			// AbstractMethodError unless seq-is-read-void is bound, since seq-is-read is already
			// known to be unbound at this point.
			if(fn == null) return super.read(buf,off,len);
			return ((Number)((IFn)fn).invoke(this,buf,Integer.valueOf(off),Integer.valueOf(len))).intValue();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public Object clone(){
		try {
			Object fn = (clone__var.isBound())?clone__var.get():null;
			return (fn != null)?((IFn)fn).invoke(this):super.clone();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public void close(){
		try {
			Object fn = (close__var.isBound())?close__var.get():null;
			if(fn != null)((IFn)fn).invoke(this);
			else super.close();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public boolean markSupported(){
		Object fn = (markSupported__var.isBound())?markSupported__var.get():null;
		return (fn != null)?((Boolean)((IFn)fn).invoke(this)).booleanValue():super.markSupported();
	}

	public long skip( long n  ) {
		try {
			Object fn = (skip__var.isBound())?skip__var.get():null;
			return (fn != null)?((Number)((IFn)fn).invoke(this,Numbers.num(n))).longValue():super.skip(n);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int readSuper() throws IOException {
		// InputStream.read() is abstract and cannot be called directly.
		throw new AbstractMethodError("java.io.InputStream.read()");
	}

	public int readSuper( byte[] buf  ) throws IOException {

		// The inherited read(byte[]) still dispatches to this class's read(buf, 0, buf.length), so
		// a seq-is-read function that calls this from its two-argument case is entered again with
		// four arguments.
		return super.read(buf);
	}

	public int readSuper( byte[] buf , int off , int len ) throws IOException {

		// Runs InputStream's byte-by-byte loop, which calls this.read() and therefore
		// seq-is-read-void or seq-is-read with the stream alone.
		return super.read(buf,off,len);
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
