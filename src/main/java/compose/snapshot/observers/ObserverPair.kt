package compose.snapshot.observers

// Read and write observers that a snapshot observer supplies for a snapshot
public class ObserverPair(
    public val readObserver: ((value: Any) -> Unit)? = null,
    public val writeObserver: ((value: Any) -> Unit)? = null,
)
