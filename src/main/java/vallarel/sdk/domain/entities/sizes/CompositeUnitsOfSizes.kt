package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import sizing.SizesType

/**
 * The index maps each decomposed part list to its original composite size, and the units hold the
 * distinct parts per position.
 */
class CompositeUnitsOfSizes constructor(
    val composedSizes: List<Size>,
    val units: List<SizesUnit>,
    private val indexOfComposedSizes: Map<List<Size>, Size>,
    private val decomposer: Decomposer
) : Sizes(SizesType.COMPOSITE_UNITS_OF_SIZES) {
    /**
     * Returns a list of modified sizes where each composite is equal to the concatenated values of its subcomponents.
     * i.e. for a set of 3 shoe sized units composed of [Int, Bool, Letter] composeSizes it could create the
     * following composite sizes ["8,0,B", "8,0,C", "8,1,B", "8,1,C"] which would then be converted to
     * ["80B", "80C", "81B", "81C"]
     */
    override fun toFlatSizes(): List<Size> {
        // Each composite is rebuilt with the same id and state, but its value becomes the
        // concatenation of its decomposed parts.
        return composedSizes.map { size ->
            val flattenedSize = decomposer.decompose(size).fold("") { acc, s -> acc + s.value }
            Size(size.id, flattenedSize, size.state)
        }
    }

    /**
     * Filtering rebuilds units and the index from the surviving sizes through a new builder, so
     * units that no longer have any parts disappear.
     */
    override fun filter(predicate: (Size) -> Boolean): Sizes {
        // An empty source yields NoSizes whatever the predicate; an empty filter result still
        // yields a CompositeUnitsOfSizes with no units.
        if (composedSizes.isEmpty()) return NoSizes

        return composedSizes
            .filter { predicate(it) }
            .run {
                // Titles and descriptions are carried over by position; after filtering, the unit
                // count may differ.
                val titlesAndDescriptions = units
                    .map { it.title to it.description }
                    .toTypedArray()

                SizesBuilder(this, decomposer)
                    .withTitlesAndDescriptions(
                        *titlesAndDescriptions
                    )
                    .build()
            }
    }

    /**
     * Layout is composed sizes count and items, units count and items, index entry count then per
     * entry part count, parts and value, then the decomposer.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(composedSizes.size)

        composedSizes.forEach { size ->
            size.writeToParcel(out, flags)
        }

        out.writeInt(units.size)

        units.forEach { unit ->
            unit.writeToParcel(out, flags)
        }

        indexOfComposedSizes.let { idx ->
            out.writeInt(idx.entries.size)

            idx.forEach { entry ->
                out.writeInt(entry.key.size)
                entry.key.forEach { size ->
                    size.writeToParcel(out, flags)
                }
                entry.value.writeToParcel(out, flags)
            }
        }

        out.writeParcelable(decomposer, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString() =
        "CompositeUnitsOfSizes(composedSizes=${composedSizes.joinToString()}, units=${units.joinToString()})"

    /**
     * Functional API for retrieving a [Size] based on the existence of its parts. Hides away the implementation of
     * [indexOfComposedSizes].
     * @return a [Size] composition or [Size.EMPTY] otherwise.
     */
    fun findSize(parts: List<Size>): Size = indexOfComposedSizes[parts] ?: Size.EMPTY

    /**
     * Functional API for retrieving the composition of sizes based on the existence of a [Size]. Hides away the
     * implementation of [indexOfComposedSizes].
     * @return a list of the found parts or an empty list otherwise.
     */
    fun findComposition(composedSize: Size): List<Size> =
        indexOfComposedSizes.filter { it.value == composedSize }.keys.firstOrNull() ?: emptyList()

    interface Decomposer : Parcelable {
        fun decompose(size: Size): List<Size>
    }

    fun toBuilder() = SizesBuilder(composedSizes, decomposer)

    class SizesBuilder(
        private val originalSizes: List<Size>,
        private val decomposer: Decomposer
    ) {
        /**
         * The ordering of the provided titles and descriptions should match the order of the parts of the composed
         * sizes.
         *
         * @property title The display title of the unit.
         * @property description The UI displayed description of the unit.
         */
        private var titlesAndDescriptions: List<Pair<String, Description>> = emptyList()

        fun withTitlesAndDescriptions(
            vararg titlesAndDescriptions: Pair<String, Description>
        ): SizesBuilder {
            this.titlesAndDescriptions = titlesAndDescriptions.toList()
            return this
        }

        // A unit is built for each part position seen in any decomposition; sizes with fewer parts
        // just add nothing to later positions.
        fun build(): CompositeUnitsOfSizes {
            // group the parts of each product size by their position
            var groupedByUnit = mutableMapOf<Int, MutableSet<Size>>()

            originalSizes
                .map { decomposer.decompose(it) }
                .forEach { sizeParts ->
                    groupedByUnit = groupByPosition(groupedByUnit, sizeParts)
                }

            val units = groupedByUnit.entries
                .map { unitPair ->
                    val titleAndDescription = getTitleAndDescription(unitPair.key)
                    val (title, description) = titleAndDescription

                    val uniqueUnits = unitPair.value.toList()

                    SizesUnit(title, description, sortSizes(uniqueUnits))
                }

            // toMap keeps the last size when two sizes decompose to equal part lists.
            val indexOfComposedSize = originalSizes
                .map { originalSize ->
                    decomposer.decompose(originalSize) to originalSize
                }
                .toMap()

            return CompositeUnitsOfSizes(originalSizes, units, indexOfComposedSize, decomposer)
        }

        private fun sortSizes(list: List<Size>): List<Size> {
            // Numeric order applies only if every value in the unit is all digits and parses as an
            // Int; otherwise lexical order is used.
            return if (list.all { size -> size.value.all { it.isDigit() } && size.value.toIntOrNull() != null }) {
                list.sortedWith(NumericSizeComparator())
            } else {
                list.sortedWith(LexicalSizeComparator())
            }
        }

        private fun groupByPosition(
            map: MutableMap<Int, MutableSet<Size>>,
            list: List<Size>
        ): MutableMap<Int, MutableSet<Size>> {
            list.forEachIndexed { index, size ->
                if (map.keys.size == index) {
                    map[index] = mutableSetOf()
                }

                map[index]!!.add(size)
            }

            return map
        }

        private fun getTitleAndDescription(
            position: Int
        ): Pair<String, Description> {
            // Positions without a supplied title fall back to an empty title and description.
            return if (position < titlesAndDescriptions.size) titlesAndDescriptions[position] else "" to Description("")
        }

        class NumericSizeComparator : Comparator<Size> {
            /**
             * toInt throws on values beyond Int range or on empty values.
             */
            override fun compare(o1: Size, o2: Size): Int = compareValues(o1.value.toInt(), o2.value.toInt())
        }

        class LexicalSizeComparator : Comparator<Size> {
            /**
             * String order, so "10" sorts before "9" for units that are not all digits.
             */
            override fun compare(o1: Size, o2: Size): Int = compareValues(o1.value, o2.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompositeUnitsOfSizes> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                val composedSizesCount = readInt()
                val composedSizes = MutableList(composedSizesCount) {
                    Size.CREATOR.createFromParcel(parcel)
                }

                val unitsCount = readInt()
                val units = MutableList(unitsCount) {
                    SizesUnit.CREATOR.createFromParcel(parcel)
                }

                val decompositionCount = readInt()
                // LinkedHashMap keeps entries in the order they were written.
                val decomposition = LinkedHashMap<List<Size>, Size>(decompositionCount).apply {
                    repeat(decompositionCount) {
                        val composedSize = readInt().let { sizeNr ->
                            MutableList(sizeNr) {
                                Size.CREATOR.createFromParcel(parcel)
                            }
                        }
                        val originalSize = Size.CREATOR.createFromParcel(parcel)
                        put(composedSize, originalSize)
                    }
                }

                // Reads the decomposer written last; the !! below throws if it was written as
                // null.
                val decomposer = readParcelable<Decomposer>(CompositeUnitsOfSizes::class.java.classLoader)

                CompositeUnitsOfSizes(
                    composedSizes,
                    units,
                    decomposition,
                    decomposer!!
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<CompositeUnitsOfSizes?>(size)
        }
    }
}
