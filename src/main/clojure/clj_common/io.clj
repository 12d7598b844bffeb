(ns clj-common.io
  "Functions behind com.lormeto.common.io.SequenceInputStream, whose methods run the vars named
  seq-is-<method> here, and sequence-input-stream, a proxy InputStream over a sequence."
  (:import com.lormeto.common.io.SequenceInputStream))

(defn- take-byte!
  "Takes the next value from the atom a, which holds the part of a sequence not read yet, and
  returns it as an unsigned byte 0-255; -1 once the sequence is used up."
  [a]
  (let [[s] (swap-vals! a next)]
    (if s
      (bit-and (first s) 0xff)
      -1)))

(defn- seq-is-init
  "Returns [super-args state] for a new SequenceInputStream over the seqable s: InputStream's
  constructor takes no arguments, and the state is an atom holding the part of s not read yet."
  [s]
  [[] (atom (seq s))])

(defn- seq-is-read-void
  [^SequenceInputStream this]
  (take-byte! (.state this)))

(defn sequence-input-stream
  "Returns an InputStream over the byte values of the seqable s, read as unsigned bytes, with -1
  at the end."
  ^java.io.InputStream [s]
  (let [a (atom (seq s))]
    (proxy [java.io.InputStream] []
      (read
        ([] (take-byte! a))
        ([buf] (.read ^java.io.InputStream this buf 0 (alength ^bytes buf)))
        ([buf off len]
         (let [[s] (swap-vals! a nthnext len)]
           (if (and (nil? s) (pos? len))
             -1
             (- (reduce (fn [i b] (aset-byte buf i (unchecked-byte b)) (inc i))
                        off
                        (take len s))
                off))))))))
