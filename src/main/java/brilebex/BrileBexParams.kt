package brilebex

/**
 * This represents input parameters required to process a click for universal link.
 */
@JvmInline
public value class BrileBexParams(
    /**
     * The campaign information associated with a click.
     */
    public val campaignInfo: String,
)
