/*
 * Java proxy for a Go-side struct with two string fields, Values and DefValue, each read and
 * written through native getter and setter pairs. Unlike the array proxies in this package,
 * equals, hashCode and toString go through those getters. So two instances are equal exactly when
 * both fields match, with null equal only to null.
 */
package agc;

import go.Seq;

import java.util.Arrays;

public final class StringArrays implements Seq.Proxy  {
    static {
        // Runs Agc's initializer so the native getters and setters are available.
        Agc.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    StringArrays(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public StringArrays() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __New();
    
    
    public final native String getValues();
    public final native void setValues(String v);
    
    public final native String getDefValue();
    public final native void setDefValue(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof StringArrays)) {
            return false;
        }
        StringArrays that = (StringArrays)o;
        
        // Each getter crosses into native code, so equality reflects the current Go-side values
        // rather than a Java snapshot.
        String thisValues = this.getValues();
        String thatValues = that.getValues();
        if (thisValues == null) {
            if (thatValues != null) {
                return false;
            }
        } else if (!thisValues.equals(thatValues)) {
            return false;
        }
        
        String thisDefValue = this.getDefValue();
        String thatDefValue = that.getDefValue();
        if (thisDefValue == null) {
            if (thatDefValue != null) {
                return false;
            }
        } else if (!thisDefValue.equals(thatDefValue)) {
            return false;
        }
        
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes the same two fields equals compares, so equal objects always share a hash code.
        return Arrays.hashCode(new Object[] {getValues(), getDefValue()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StringArrays").append("{");
        // Output looks like "StringArrays{Values:a,DefValue:b,}", trailing comma included, and
        // shows "null" for a null field.
        b.append("Values:").append(getValues()).append(",");
        b.append("DefValue:").append(getDefValue()).append(",");
        return b.append("}").toString();
    }
    
}
