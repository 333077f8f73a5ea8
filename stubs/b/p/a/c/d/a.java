// Stand-in for ChatKit's IDialog.
package b.p.a.c.d;

public interface a {
    String getId();

    String getDialogName();

    String getDialogPhoto();
}
