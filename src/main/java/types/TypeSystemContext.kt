/*
 * Declares the operations that type-checking code runs over the marker interfaces in this package,
 * with no implementation of its own. A type yields its constructor through typeConstructor or
 * getTypeConstructor, and that constructor is what the parameter, supertype and class-kind queries
 * take. Flexible types are unwrapped into SimpleType bounds by dedicated accessors. There are no
 * setters: every change to nullability or mode is a method that returns a marker. Implementations
 * must also supply areEqualTypes, inherited from TypeEqualityChecker.
 */
package types

import typeutil.TypeKinds

interface TypeSystemContext : TypeEqualityChecker {
    /**
     * Constructor predicates such as this one take a TypeConstructorMarker, so a type must first
     * be mapped through typeConstructor or getTypeConstructor.
     */
    fun isClassConstructor(typeConstructor: TypeConstructorMarker): Boolean
    fun isNothingType(type: KotlinTypeMarker): Boolean
    /**
     * countTypeArguments and getArgumentOfParameter address arguments through an AnnotationMarker,
     * which TypeList satisfies.
     */
    fun countTypeArguments(annotationMarker: AnnotationMarker): Int
    /**
     * getVariance reads an argument's TypeVariance and getVarianceOf reads a parameter's;
     * VarianceMapper converts typeutil.Variance into the same enum.
     */
    fun getVariance(typeArgument: TypeArgumentMarker): TypeVariance
    fun getUpperBounds(typeParameter: TypeParameterMarker): List<KotlinTypeMarker>
    fun isFinalClassifier(typeConstructor: TypeConstructorMarker): Boolean
    fun getProjectedType(projectedTypeConstructor: ProjectedTypeConstructor): TypeParameterMarker
    fun getLowerBoundOf(capturedType: CapturedType): KotlinTypeMarker
    /**
     * Nullability is queried here and by isDefinitelyNotNull, isNullableType and isNullableAny,
     * all of which take a SimpleType.
     */
    fun isMarkedNullable(simpleType: SimpleType): Boolean
    fun isPrimitiveType(type: KotlinTypeMarker): Boolean
    fun isDefinitelyNotNull(simpleType: SimpleType): Boolean
    fun areEqualConstructors(a: TypeConstructorMarker, b: TypeConstructorMarker): Boolean
    /**
     * makeNullable and withNullability work on any KotlinTypeMarker, while withNullabilityFlag and
     * makeNotNullable take and return SimpleType.
     */
    fun makeNullable(type: KotlinTypeMarker): KotlinTypeMarker
    fun isInlineClassConstructor(typeConstructor: TypeConstructorMarker): Boolean
    /**
     * Reports a CompatibilityMode, the same enum that withMode applies to a SimpleType.
     */
    fun getCaptureStatus(capturedType: CapturedType): CompatibilityMode
    /**
     * There are three argument accessors: this one on any type, getArgumentAt on SimpleType, and
     * getArguments for the whole list, whose size getArgumentsSize reports.
     */
    fun getArgument(type: KotlinTypeMarker, index: Int): TypeArgumentMarker
    fun asCapturedType(capturedType: CapturedType): CapturedTypeConstructor
    /**
     * Returns a single TypeParameterMarker. getParameterList gives the whole list, and
     * getParametersCount with getParameter(index) gives the parameters one at a time.
     */
    fun getParameters(typeConstructor: TypeConstructorMarker): TypeParameterMarker
    fun getArgumentAt(simpleType: SimpleType, index: Int): TypeArgumentMarker
    fun isUnitType(type: KotlinTypeMarker): Boolean
    fun asFlexibleType(simpleType: SimpleType): DefinitelyNotNullType
    fun isCapturedMarked(capturedType: CapturedType): Boolean
    fun getAnnotations(simpleType: SimpleType): AnnotationMarker
    fun getArgumentsSize(type: KotlinTypeMarker): Int
    fun isIntersection(capturedType: CapturedType): Boolean
    fun isStarProjection(typeArgument: TypeArgumentMarker): Boolean
    fun getParametersCount(typeConstructor: TypeConstructorMarker): Int
    /**
     * lowerBoundIfFlexible and upperBoundIfFlexible accept any type and return a non-null
     * SimpleType, whereas lowerType and upperType require a FlexibleType.
     */
    fun lowerBoundIfFlexible(type: KotlinTypeMarker): SimpleType
    /**
     * This method gets supertypes from a constructor, and getSuperTypes gets them from a
     * SimpleType; the two names differ only in letter case.
     */
    fun getSupertypes(typeConstructor: TypeConstructorMarker): Collection<KotlinTypeMarker>
    fun typeConstructor(simpleType: SimpleType): TypeConstructorMarker
    fun upperBoundIfFlexible(type: KotlinTypeMarker): SimpleType
    fun asRigidType(simpleType: SimpleType): CapturedType
    fun withNullability(type: KotlinTypeMarker, nullable: Boolean): KotlinTypeMarker
    fun lowerType(flexibleType: FlexibleType): SimpleType
    fun isSpecialType(typeConstructor: TypeConstructorMarker): Boolean
    fun isStub(simpleType: SimpleType): Boolean
    fun isError(type: KotlinTypeMarker): Boolean
    fun upperType(flexibleType: FlexibleType): SimpleType
    fun makeDefinitelyNotNull(definitelyNotNullType: DefinitelyNotNullType): SimpleType
    fun withNullabilityFlag(simpleType: SimpleType, flag: Boolean): SimpleType
    fun isDynamic(type: KotlinTypeMarker): Boolean
    fun getArgumentOfParameter(annotationMarker: AnnotationMarker, index: Int): TypeArgumentMarker
    fun isArrayType(type: KotlinTypeMarker): Boolean
    fun isFlexible(type: KotlinTypeMarker): Boolean
    fun isInlineClass(typeConstructor: TypeConstructorMarker): Boolean
    fun getParameter(typeConstructor: TypeConstructorMarker, index: Int): TypeParameterMarker
    fun intersectTypes(types: List<KotlinTypeMarker>): KotlinTypeMarker
    fun hasParameter(typeParameter: TypeParameterMarker, typeConstructor: TypeConstructorMarker): Boolean
    fun getTypeOfProjection(typeArgument: TypeArgumentMarker): KotlinTypeMarker
    fun isAbstractClass(typeConstructor: TypeConstructorMarker): Boolean
    fun makeNotNullable(simpleType: SimpleType): SimpleType
    fun withMode(simpleType: SimpleType, mode: CompatibilityMode): SimpleType
    fun getVarianceOf(typeParameter: TypeParameterMarker): TypeVariance
    fun isNullableType(simpleType: SimpleType): Boolean
    fun getTypeArgumentOf(capturedTypeConstructor: CapturedTypeConstructor): TypeArgumentMarker
    fun getFlexibleBounds(flexibleType: FlexibleType): FlexibleBounds
    fun getParameterList(typeConstructor: TypeConstructorMarker): List<TypeParameterMarker>
    fun getSuperTypes(simpleType: SimpleType): Collection<KotlinTypeMarker>
    fun getFlexibleBoundsOfType(flexibleType: FlexibleType): FlexibleTypeWithBounds
    fun getTypeConstructor(type: KotlinTypeMarker): TypeConstructorMarker
    fun isIntegerLiteral(type: KotlinTypeMarker): Boolean
    /**
     * Returns TypeKinds.Kind, the only member that needs the typeutil import.
     */
    fun getTypeKind(simpleType: SimpleType): TypeKinds.Kind
    fun isNothing(type: KotlinTypeMarker): Boolean
    fun getArguments(type: KotlinTypeMarker): List<TypeArgumentMarker>
    fun isTypeVariable(type: KotlinTypeMarker): Boolean
    fun makeRigid(type: KotlinTypeMarker): SimpleType
    fun isCapturedStub(simpleType: SimpleType): Boolean
    fun asFlexible(type: KotlinTypeMarker): FlexibleType
    fun asArgument(type: KotlinTypeMarker): TypeArgumentMarker
    fun isDeclaredClass(typeConstructor: TypeConstructorMarker): Boolean
    fun isNullableAny(simpleType: SimpleType): Boolean
    fun findSupertypesOf(simpleType: SimpleType, typeConstructor: TypeConstructorMarker): List<SimpleType>
    fun hasRecursion(simpleType: SimpleType): Boolean
}
