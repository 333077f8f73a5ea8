// Stand-in for the emoji library's replacer interface (no members are used).
package b.q.a;

public interface i {}
