// Stand-in for the over-the-air strings SDK's mode enum: only the constant the app picks.
package b.j.a;

public enum e { m }
