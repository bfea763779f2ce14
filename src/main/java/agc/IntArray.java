/*
 * Java proxy for a Go-side int array, holding just a refnum; elements are read natively through
 * size() and get(long). Construction either wraps a given refnum or asks __New() for one, then
 * registers with Seq.
 */
package agc;

import go.Seq;

import java.util.Arrays;

public final class IntArray implements Seq.Proxy  {
    static {
        // Triggers Agc's static initialization before this class's native methods can run.
        Agc.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    IntArray(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public IntArray() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public native long size();
    
    public native int get(long index_);
    
    /**
     * Only the type is checked, so any two IntArray instances compare equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof IntArray)) {
            return false;
        }
        IntArray that = (IntArray)o;
        
        return true;
    }
    
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IntArray").append("{");
        return b.append("}").toString();
    }
    
}
