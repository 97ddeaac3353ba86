/*
 * Holds the query options of a request and turns them into a flat map of parameter names to
 * values. A builder creates the request by reflection. Each builder call stores one option through
 * a package-private setter. buildParams then runs a fixed sequence of add steps, and each step
 * puts its key only when its option is set. Subclasses override buildParams, call the base version
 * first and then add their own keys, so their keys replace any base key of the same name. equals
 * and hashCode cover only a subset of the options.
 */
package app.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import vallarel.sdk.domain.entities.sku.SkuContext;
import vallarel.sdk.exception.UseCaseBuilderException;
import vallarel.sdk.router.LoopbackUrlParams;

public class BaseRequest {
    /**
     * Zero means unset for these three counters: addPage, addPerPage and addCursorId write only
     * values above zero.
     */
    private int                    page        = 0;
    private int                    perPage     = 0;
    private int                    cursorId    = 0;
    /**
     * The lists and maps start empty rather than null because the add steps call isEmpty on them
     * without a null check, so setters must not be given null.
     */
    private List<String>           embed       = new ArrayList<>();
    private List<String>           include     = new ArrayList<>();
    private List<String>           includeMeta = new ArrayList<>();
    private Map<String, List<String>> fields      = new HashMap<>();
    private Map<String, List<String>> customLists = new HashMap<>();
    private Map<String, String>    extraParams = new HashMap<>();
    /**
     * Optional. When it is null, addSkuContext writes nothing.
     */
    private SkuContext             skuContext;

    private String                 rootFields;
    private String                 partner;
    private String                 includeOne;
    private String                 includeMetaOne;
    private LoopbackUrlParams      urlParams   = null;

    /**
     * -1 is the unset value for both of these. Base buildParams writes neither of them, but both
     * take part in equals and hashCode.
     */
    private long                   entityId    = -1;
    private long                   cursorMark  = -1;
    private boolean                noScratch   = false;

    // --------------------------------------------------

    private void addNoScratch(Map<String, Object> params) {
        if (noScratch) {
            params.put("no_scratch", true);
        }
    }

    private void addUrlParams(Map<String, Object> params) {
        if (urlParams == null)
            return;

        // This is the last add step in buildParams, so the flattened URL params replace any
        // earlier key with the same name.
        params.putAll(RequestParamsKt.flattenArrayParams(urlParams.getParams()));
    }

    private void addSkuContext(Map<String, Object> params) {
        if (skuContext == null) {
            return;
        }

        // Dynamic params take precedence; the context params are used only when hasDynamicParams
        // reports none.
        Map<String, Object> contextParams = skuContext.hasDynamicParams()
                ? skuContext.getDynamicParams()
                : skuContext.getContextParams();

        params.putAll(RequestParamsKt.withSkuContext(contextParams));

        // putAll has already copied the entries into params, so they stay there. Each buildParams
        // call still calls clearDynamicParams on the context it holds.
        skuContext.clearDynamicParams();
    }

    /**
     * These setters store the passed reference without copying, so later changes to a passed list
     * or map show up in the next buildParams.
     */
    final void setCursorId(int id) {
        this.cursorId = id;
    }

    final void setRootFields(String fields) {
        this.rootFields = fields;
    }

    final void setEmbed(List<String> embed) {
        this.embed = embed;
    }

    final void setCustomLists(Map<String, List<String>> customLists) {
        this.customLists = customLists;
    }

    final void setFields(Map<String, List<String>> fields) {
        this.fields = fields;
    }

    final void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    final void setIncludeOne(String includeOne) {
        this.includeOne = includeOne;
    }

    final void setInclude(List<String> include) {
        this.include = include;
    }

    final void setIncludeMetaOne(String includeMetaOne) {
        this.includeMetaOne = includeMetaOne;
    }

    void setUrlParams(LoopbackUrlParams urlParams) {
        this.urlParams = urlParams;
    }

    final void setIncludeMeta(List<String> includeMeta) {
        this.includeMeta = includeMeta;
    }

    final void setPage(int page) {
        // Negative pages are rejected here. Page 0 is accepted but addPage omits it, so page(0)
        // sends no page key while page(2) sends page=2.
        if (page < 0) {
            throw new IllegalArgumentException("Invalid page requested: " + page);
        }

        this.page = page;
    }

    final void setCursorMark(long cursorMark) {
        this.cursorMark = cursorMark;
    }

    final void setPartner(String partner) {
        this.partner = partner;
    }

    final void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * No method clears this flag once it is set.
     */
    void markNoScratch() {
        this.noScratch = true;
    }

    final void setSkuContext(SkuContext skuContext) {
        this.skuContext = skuContext;
    }

    // --------------------------------------------------

    final void addCursorId(Map<String, Object> params) {
        if (cursorId > 0) {
            params.put("cursor_id", cursorId);
        }
    }

    final void addEmbed(Map<String, Object> params) {
        if (!embed.isEmpty()) {
            // Joins with commas, so ["user", "sku"] becomes embed="user,sku".
            params.put("embed", TextUtils.join(",", embed));
        }
    }

    final void addRootFields(Map<String, Object> params) {
        if (!TextUtils.isEmpty(rootFields)) {
            params.put("fields[root]", rootFields);
        }
    }

    final void addCustomLists(Map<String, Object> params) {
        if (customLists.isEmpty()) return;

        // Each key is used as the parameter name as it is. Entries with an empty key or an empty
        // list are skipped, so {"colors": ["red", "blue"]} gives colors="red,blue".
        for (Map.Entry<String, List<String>> item : customLists.entrySet()) {
            String key = item.getKey();
            List<String> values = item.getValue();

            if (TextUtils.isEmpty(key) || values.isEmpty()) {
                continue;
            }

            params.put(key, TextUtils.join(",", values));
        }

    }

    final void addFields(Map<String, Object> params) {
        if (!fields.isEmpty()) {
            for (Map.Entry<String, List<String>> item : fields.entrySet()) {
                // Wraps each key, so {"sku": ["id", "name"]} gives fields[sku]="id,name".
                // Locale.US keeps the formatting independent of the device locale.
                String key = String.format(Locale.US, "fields[%s]", item.getKey());
                List<String> values = item.getValue();

                if (TextUtils.isEmpty(key) || values.isEmpty()) {
                    continue;
                }

                params.put(key, TextUtils.join(",", values));
            }
        }
    }

    final void addIncludeOne(Map<String, Object> params) {
        if (!TextUtils.isEmpty(includeOne)) {
            // The single value goes under the bracketed name include[], separate from the
            // comma-joined include key, so both keys can appear together.
            params.put("include[]", includeOne);
        }
    }

    final void addInclude(Map<String, Object> params) {
        if (!include.isEmpty()) {
            params.put("include", TextUtils.join(",", include));
        }
    }

    final void addIncludeMetaOne(Map<String, Object> params) {
        if (!TextUtils.isEmpty(includeMetaOne)) {
            params.put("include_meta[]", includeMetaOne);
        }
    }

    final void addIncludeMeta(Map<String, Object> params) {
        if (!includeMeta.isEmpty()) {
            String meta = TextUtils.join(",", includeMeta);
            params.put("include_meta", meta);
        }
    }

    final void addPage(Map<String, Object> params) {
        if (page > 0) {
            params.put("page", page);
        }
    }

    final void addPartner(Map<String, Object> params) {
        if (!TextUtils.isEmpty(partner)) {
            params.put("partner", partner);
        }
    }

    final void addPerPage(Map<String, Object> params) {
        if (perPage > 0) {
            // Sent under the short name per.
            params.put("per", perPage);
        }
    }

    final void addExtraParams(Map<String, Object> params) {
        if (!extraParams.isEmpty()) {
            // These are copied after root fields, includes, fields, page, cursor, per and custom
            // lists, so a matching extra key replaces those. Embed, partner, include_meta, SKU
            // context, no_scratch and URL params come later and win over it.
            params.putAll(extraParams);
        }
    }

    public Map<String, Object> convertUseCaseToMap() {
        // Delegates to buildParams, so a subclass override applies here too.
        return buildParams();
    }

    public Map<String, Object> buildParams() {
        // Each call builds a new map, so a caller can change the result without touching the
        // request.
        Map<String, Object> params = new HashMap<>();

        // The order matters only when two steps write the same key, because the later put wins.
        addRootFields(params);
        addIncludeOne(params);
        addInclude(params);
        addFields(params);
        addPage(params);
        addCursorId(params);
        addPerPage(params);
        addCustomLists(params);
        addIncludeMetaOne(params);
        addExtraParams(params);
        addEmbed(params);
        addPartner(params);
        addIncludeMeta(params);
        addSkuContext(params);
        addNoScratch(params);
        addUrlParams(params);

        return params;
    }

    // --------------------------------------------------
    // OBJECT OVERRIDES

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        // Requires an exact class match, so a subclass instance never equals a base instance even
        // when their options match.
        if (!(obj.getClass() == getClass())) return false;

        BaseRequest request = (BaseRequest) obj;

        // cursorId, rootFields, the include lists, custom lists, partner, SKU context, URL params
        // and noScratch are not compared.
        return Long.valueOf(entityId).equals(request.entityId)
                && Long.valueOf(cursorMark).equals(request.cursorMark)
                && Objects.equals(fields, request.fields)
                && Objects.equals(extraParams, request.extraParams)
                && Objects.equals(embed, request.embed)
                && Integer.valueOf(page).equals(request.page)
                && Integer.valueOf(perPage).equals(request.perPage);
    }

    @Override
    public int hashCode() {
        // page and perPage are compared in equals but left out here, which still gives equal
        // requests equal hashes.
        return Objects.hash(
                entityId,
                cursorMark,
                embed,
                fields,
                extraParams);
    }

    // --------------------------------------------------
    // GETTERS

    public List<String> getEmbed() {
        // Returns the stored list itself, not a copy.
        return embed;
    }

    public Map<String, List<String>> getFields() {
        return fields;
    }

    public long getEntityId() {
        return entityId;
    }

    public int getPage() {
        return page;
    }

    public long getCursorMark() {
        return cursorMark;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    // --------------------------------------------------
    // BUILDERS

    public static class BaseBuilder<T extends BaseRequest, B extends BaseBuilder> {

        /**
         * Both fields refer to the one instance created in the constructor. build returns that
         * instance, so builder calls made after build still change the returned request.
         */
        protected final T target;
        protected final T mInstance;

        public BaseBuilder(Class<T> clazz) {
            try {
                // newInstance needs an accessible no-arg constructor, and its reflective failures
                // are wrapped in UseCaseBuilderException.
                target = mInstance = clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new UseCaseBuilderException(e);
            }
        }

        public T getTarget() {
            return target;
        }

        public T build() {
            return target;
        }

        @SuppressWarnings("unchecked")
        protected final B self() {
            // The unchecked cast to B keeps chained calls on the subclass builder type, as long as
            // each subclass passes its own type as B.
            return (B) this;
        }

        public static BaseBuilder<BaseRequest, BaseBuilder> newBuilder() {
            // Returns a builder for a plain BaseRequest with no subclass options.
            return new BaseBuilder<>(BaseRequest.class);
        }

        public B cursorId(int cursorId) {
            target.setCursorId(cursorId);
            return self();
        }

        public B noScratch() {
            target.markNoScratch();
            return self();
        }

        public B embed(List<String> embed) {
            target.setEmbed(embed);
            return self();
        }

        public B rootFields(String rootFields) {
            target.setRootFields(rootFields);
            return self();
        }

        public B fields(Map<String, List<String>> fields) {
            target.setFields(fields);
            return self();
        }

        public B entityId(long entityId) {
            target.setEntityId(entityId);
            return self();
        }

        public B include(List<String> include) {
            target.setInclude(include);
            return self();
        }

        public B includeMetaOne(String includeMetaOne) {
            target.setIncludeMetaOne(includeMetaOne);
            return self();
        }

        public B includeMeta(List<String> includeMeta) {
            target.setIncludeMeta(includeMeta);
            return self();
        }

        public B urlParams(LoopbackUrlParams params) {
            target.setUrlParams(params);
            return self();
        }

        public B page(int page) {
            target.setPage(page);
            return self();
        }

        public B cursorMark(long cursorMark) {
            target.setCursorMark(cursorMark);
            return self();
        }

        public B partner(String id) {
            target.setPartner(id);
            return self();
        }

        /**
         * The map is stored by reference; buildParams copies its entries only when it runs.
         */
        public B extraParams(Map<String, String> params) {
            target.setExtraParams(params);
            return self();
        }
    }
}
