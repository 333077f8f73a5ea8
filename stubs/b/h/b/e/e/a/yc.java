// Stand-in for the mobile-ads initialization listener the app hands to the ads service; nothing calls it back.
package b.h.b.e.e.a;

public class yc {}
