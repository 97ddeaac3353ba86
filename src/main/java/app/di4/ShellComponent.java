package app.di4;

/**
 * Shell component combining the listed injection interfaces.
 */
public abstract class ShellComponent implements kt.g_2, st.a_2 {}
