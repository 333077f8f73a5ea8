// Stand-in for country-picker's Country: ISO region code, display name and dialling code.
package b.l.a;

public class d {
    public String a;
    public String b;
    public String c;

    public d() {
    }
}
