/*
 * Java proxy for a Go-side value known only by its refnum. Beyond construction and Seq reference
 * counting it exposes no fields or methods, so nothing about its contents is readable from Java.
 */
package agc;

import go.Seq;

import java.util.Arrays;

public final class PatchRangeValues implements Seq.Proxy  {
    static {
        // Initializes Agc first so that __New() has a loaded native library.
        Agc.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    PatchRangeValues(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public PatchRangeValues() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    /**
     * With no fields to compare, any two PatchRangeValues instances are equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PatchRangeValues)) {
            return false;
        }
        PatchRangeValues that = (PatchRangeValues)o;
        
        return true;
    }
    
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PatchRangeValues").append("{");
        return b.append("}").toString();
    }
    
}
