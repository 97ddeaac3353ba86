package y;

public final class w2_2 {
    public static final int compose_prefetch_scheduler;

    static {
        // Assigned once in the static block and fixed for the process.
        compose_prefetch_scheduler = 2131362415;
    }
}
