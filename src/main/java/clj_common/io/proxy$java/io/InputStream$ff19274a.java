package clj_common.io.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.InputStream;

/**
 * Each overridable method looks up a function under its own method name in __clojureFnMap and
 * calls it with this plus the arguments. A missing key falls back to the InputStream behaviour.
 */
public class InputStream$ff19274a 
	extends InputStream
	implements IProxy
{
	public InputStream$ff19274a(){}

	public void __initClojureFnMappings(IPersistentMap m){
		__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(IPersistentMap m){
		
		// Consing a map onto a map merges its entries. Keys in m replace existing functions, and
		// keys absent from m keep their old ones.
		__clojureFnMap = (IPersistentMap) ((IPersistentCollection) this.__clojureFnMap).cons(m);
	}

	public IPersistentMap __getClojureFnMappings(){
		return __clojureFnMap;
	}

	/**
	 * Volatile so a mapping swapped in by another thread is seen on the next call. Each call reads
	 * the field once.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public String toString(){
		Object fnVar = RT.get(__clojureFnMap, "toString");
		return (String)((fnVar != null)?((IFn)fnVar).invoke(this):super.toString());
	}

	public int available(){
		try {
			Object fnVar = RT.get(__clojureFnMap, "available");
			// The function must return a Number, which is narrowed with intValue. A nil result
			// fails with a NullPointerException.
			return (fnVar != null)?((Number)((IFn)fnVar).invoke(this)).intValue():super.available();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public boolean equals(Object otherObj){
		Object fnVar = RT.get(__clojureFnMap, "equals");
		return (fnVar != null)?((Boolean)((IFn)fnVar).invoke(this,otherObj)).booleanValue():super.equals(otherObj);
	}

	public int hashCode(){
		Object fnVar = RT.get(__clojureFnMap, "hashCode");
		return (fnVar != null)?((Number)((IFn)fnVar).invoke(this)).intValue():super.hashCode();
	}

	public void reset(){
		try {
			Object fnVar = RT.get(__clojureFnMap, "reset");
			if(fnVar != null)((IFn)fnVar).invoke(this);
			else super.reset();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public void mark(int readlimit ){
		Object fnVar = RT.get(__clojureFnMap, "mark");
		if(fnVar != null)((IFn)fnVar).invoke(this,Integer.valueOf(readlimit));
		else super.mark(readlimit);
	}

	public int read( byte[] buf  ) {
		try {
			// All three read overloads share the "read" key, so that one function must accept
			// (this), (this, buf) and (this, buf, off, len).
			Object fnVar = RT.get(__clojureFnMap, "read");
			return (fnVar != null)?((Number)((IFn)fnVar).invoke(this,buf)).intValue():super.read(buf);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int read( byte[] buf , int off , int len ) {
		try {
			Object fnVar = RT.get(__clojureFnMap, "read");
			return (fnVar != null)?((Number)((IFn)fnVar).invoke(this,buf,Integer.valueOf(off),Integer.valueOf(len))).intValue():super.read(buf,off,len);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public Object clone(){
		try {
			Object fnVar = RT.get(__clojureFnMap, "clone");
			// InputStream is not Cloneable, so the fallback throws CloneNotSupportedException,
			// which rethrow$ passes on unchecked.
			return (fnVar != null)?((IFn)fnVar).invoke(this):super.clone();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public void close(){
		try {
			Object fnVar = RT.get(__clojureFnMap, "close");
			if(fnVar != null)((IFn)fnVar).invoke(this);
			else super.close();
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public boolean markSupported(){
		Object fnVar = RT.get(__clojureFnMap, "markSupported");
		return (fnVar != null)?((Boolean)((IFn)fnVar).invoke(this)).booleanValue():super.markSupported();
	}

	public long skip( long n  ) {
		try {
			Object fnVar = RT.get(__clojureFnMap, "skip");
			return (fnVar != null)?((Number)((IFn)fnVar).invoke(this,Numbers.num(n))).longValue():super.skip(n);
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int read() {
		Object fnVar = RT.get(__clojureFnMap, "read");
		if(fnVar != null)return ((Number)((IFn)fnVar).invoke(this)).intValue();
		// InputStream.read() is abstract, so without a "read" function there is nothing to fall
		// back to.
		throw new UnsupportedOperationException("read");
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
