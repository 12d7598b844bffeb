/*
 * Extends InputStream so that each overridden method looks up a function under its own name in a
 * persistent map held by the instance. When an entry is found, the method calls it with the stream
 * followed by the method's arguments and converts the result to the Java return type. Without an
 * entry, each method runs the inherited InputStream code, except read(), which has none and
 * throws. The map is set by __initClojureFnMappings and can then be merged by
 * __updateClojureFnMappings, and every method reads it again on each call.
 */
package clj_common.io.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.InputStream;

public class InputStream$ff19274a 
	extends InputStream
	implements IProxy
{
	public InputStream$ff19274a(){}

	public void __initClojureFnMappings(IPersistentMap m){
		__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(IPersistentMap m){
		
		// Consing a map onto a persistent map adds each of its entries, so a name present in both
		// ends up bound to the function from m. This needs __initClojureFnMappings to have run
		// first, because calling cons on a null field throws NullPointerException.
		__clojureFnMap = (IPersistentMap) ((IPersistentCollection) this.__clojureFnMap).cons(m);
	}

	public IPersistentMap __getClojureFnMappings(){
		return __clojureFnMap;
	}

	/**
	 * The field is volatile so that a map swapped in by one thread is seen by calls on other
	 * threads.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public String toString(){
		Object fn = RT.get(__clojureFnMap, "toString");
		return (String)((fn != null)?((IFn)fn).invoke(this):super.toString());
	}

	public int available(){
		try {
			Object fn = RT.get(__clojureFnMap, "available");
			return (fn != null)?((Number)((IFn)fn).invoke(this)).intValue():super.available();
		} catch (Throwable undeclared$) {
			// Checked exceptions from the function, or an IOException from the inherited code,
			// leave through rethrow$ unchanged even though the signature declares none.
			throw rethrow$(undeclared$);
		}
	}

	public boolean equals(Object otherObj){
		Object fn = RT.get(__clojureFnMap, "equals");
		return (fn != null)?((Boolean)((IFn)fn).invoke(this,otherObj)).booleanValue():super.equals(otherObj);
	}

	public int hashCode(){
		Object fn = RT.get(__clojureFnMap, "hashCode");
		return (fn != null)?((Number)((IFn)fn).invoke(this)).intValue():super.hashCode();
	}

	public void reset(){
		try {
			Object fn = RT.get(__clojureFnMap, "reset");
			if(fn != null)((IFn)fn).invoke(this);
			else super.reset();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public void mark(int readlimit ){
		Object fn = RT.get(__clojureFnMap, "mark");
		if(fn != null)((IFn)fn).invoke(this,Integer.valueOf(readlimit));
		else super.mark(readlimit);
	}

	public int read( byte[] buf  ) {
		try {
			Object fn = RT.get(__clojureFnMap, "read");
			// All three read overloads share the single key read, so that function receives 1, 2
			// or 4 arguments: the stream, then buf, then off and len when given. For example,
			// read(buf, 2, 5) calls it with (this, buf, 2, 5).
			return (fn != null)?((Number)((IFn)fn).invoke(this,buf)).intValue():super.read(buf);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int read( byte[] buf , int off , int len ) {
		try {
			Object fn = RT.get(__clojureFnMap, "read");
			return (fn != null)?((Number)((IFn)fn).invoke(this,buf,Integer.valueOf(off),Integer.valueOf(len))).intValue():super.read(buf,off,len);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public Object clone(){
		try {
			Object fn = RT.get(__clojureFnMap, "clone");
			return (fn != null)?((IFn)fn).invoke(this):super.clone();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public void close(){
		try {
			Object fn = RT.get(__clojureFnMap, "close");
			if(fn != null)((IFn)fn).invoke(this);
			else super.close();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public boolean markSupported(){
		Object fn = RT.get(__clojureFnMap, "markSupported");
		return (fn != null)?((Boolean)((IFn)fn).invoke(this)).booleanValue():super.markSupported();
	}

	public long skip( long n  ) {
		try {
			Object fn = RT.get(__clojureFnMap, "skip");
			// Numbers.num boxes n for the call, and the function's result may be any Number, which
			// is narrowed with longValue.
			return (fn != null)?((Number)((IFn)fn).invoke(this,Numbers.num(n))).longValue():super.skip(n);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int read() {
		Object fn = RT.get(__clojureFnMap, "read");
		if(fn != null)return ((Number)((IFn)fn).invoke(this)).intValue();
		throw new UnsupportedOperationException("read");
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
