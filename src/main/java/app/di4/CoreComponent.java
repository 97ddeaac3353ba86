package app.di4;

/**
 * Core-level component combining the listed injection interfaces.
 */
public abstract class CoreComponent
    implements kt.b_2, pt.a_2.a_3, pt.b_2.d_2,
        st.a_2 {

}
