package app.di4;

/**
 * Activity component combining the listed injection interfaces.
 */
public abstract class ActivityComponent implements kt.f_2, ot.c_2.d_2, st.a_2{}
