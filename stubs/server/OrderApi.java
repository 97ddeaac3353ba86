package server;

import gr.vallarel.appwidgets.recentorders.data.model.ResponseRecentOrders;
import gr.vallarel.appwidgets.recentorders.data.model.RestRecentOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tracking.CourierTrackingType;
import vallarel.sdk.data.rest.model.LockerData;
import vallarel.sdk.data.rest.model.LockerPickupAuth;
import vallarel.sdk.data.rest.model.LockerPieces;
import vallarel.sdk.data.rest.model.LockerReportEvent;
import vallarel.sdk.data.rest.model.RestContentSectionItemAttributes;
import vallarel.sdk.data.rest.model.RestItemsPreview;
import vallarel.sdk.data.rest.model.RestLockerPickupOrDelivery;
import vallarel.sdk.data.rest.model.RestOrdersTab;
import vallarel.sdk.data.rest.model.RestSearchAttributes;
import vallarel.sdk.data.rest.model.RestSubOrderPreview;
import vallarel.sdk.data.rest.model.RestSubOrderPreviewHeader;
import vallarel.sdk.data.rest.model.RestSubOrderPreviewHeaderItem;
import vallarel.sdk.data.rest.model.RestRouteActionAttributes;
import vallarel.sdk.data.rest.model.RestRouteActionExtras;
import vallarel.sdk.data.rest.model.RestRouteTrackingExtras;
import vallarel.sdk.data.rest.model.SydatixUnlockData;
import vallarel.sdk.data.rest.model.VallarelPointInfo;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestButton;
import vallarel.sdk.data.rest.model.components.RestIcon;
import vallarel.sdk.data.rest.model.components.RestText;
import vallarel.sdk.data.rest.model.sections.RestContentSection;
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem;
import vallarel.sdk.data.rest.response.LockerDetailsResponse;
import vallarel.sdk.data.rest.response.ResponseEcommerceCancelOrder;
import vallarel.sdk.data.rest.response.Response;
import vallarel.sdk.data.rest.response.ResponseAction;
import vallarel.sdk.data.rest.response.ResponseSections;

/**
 * The shop's server stand-in: the signed-in user's orders (jobs F). {@code profile/recent_orders} (the home-screen
 * widget's list) is written with the app's own kotlinx-serialization model, as the app reads it; the site's tracking
 * link of an order ({@code action?url=.../account/orders/CODE/tracking}) is the courier's tracking action.
 */
final class OrderApi {

    /** The site's tracking page of an order, as the app asks the server to map it (GET action?url=). */
    static final Pattern TRACKING = Pattern.compile("https://www\\.shop\\.example/account/orders/([\\w-]+)/tracking/?");

    /** The site's page of the user's orders, as the app asks the server to map it (GET action?url=). */
    static final Pattern ORDERS_PAGE = Pattern.compile("https://www\\.shop\\.example/account/orders/?(?:\\?.*)?");

    /** The site's page of an order (its code, VL-0902, or number), as the app asks the server to map it (GET action?url=). */
    static final Pattern ORDER_PAGE = Pattern.compile("https://www\\.shop\\.example/account/orders/(?:[A-Za-z]+-)?(\\d+)/?");

    /** An orders tab's sections (GET, the tab's url): all the user's orders, or those not delivered yet. */
    static final Pattern TAB = Pattern.compile("/api/orders/tabs/(all|open)");

    /** An order's locker report (the locker sheet's and its report worker's events), by the order's number. */
    static final Pattern LOCKER_SYNC = Pattern.compile("/api/ecommerce/orders/(\\d+)/locker_sync/(\\d+)");

    /** An order's cancel (PUT), by the order's number. */
    static final Pattern CANCEL = Pattern.compile("/api/ecommerce/orders/(\\d+)/cancel");

    /** An order's receipt (a web page) and its invoice (a PDF document), by the order's code; no sign-in, as a browser and the downloads ask. */
    static final Pattern DOCUMENT = Pattern.compile("/(receipts|invoices)/([\\w-]+?)(\\.pdf)?");

    private final ShopStore store;
    /** The locker events reported, "order: status", in order. */
    final List<String> lockerEvents = new ArrayList<>();
    private final ShopApi api;

    OrderApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    /** The user of the token; null when it is no signed-in user's. */
    private Long signedIn(String token) {
        Long owner = token == null || token.isEmpty() ? null : store.tokenOwner(token);
        return owner == null || owner == 0 ? null : owner;
    }

    /**
     * The widget's recent orders: each order's first item, how many more it holds, its state as a step of
     * {@link ShopStore#ORDER_STEPS}, its page and its first item's image; refused signed out.
     */
    ShopApi.Answer recentOrders(String token) {
        Long owner = signedIn(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        List<RestRecentOrder> orders = new ArrayList<>();
        for (ShopStore.Order order : store.orders(owner)) {
            int step = ShopStore.ORDER_STEPS.indexOf(order.state) + 1;
            int items = order.lines.stream().mapToInt(line -> line.quantity).sum();
            ShopStore.Line first = order.lines.get(0);
            String state = Character.toUpperCase(order.state.charAt(0)) + order.state.substring(1);
            orders.add(new RestRecentOrder(Integer.parseInt(order.code.replaceAll("\\D", "")), order.paidAt,
                items - first.quantity, state, first.product.name, step, ShopStore.ORDER_STEPS.size(),
                step == 0 ? "Cancelled" : step == ShopStore.ORDER_STEPS.size() ? "Delivered" : "Arrives in " + (ShopStore.ORDER_STEPS.size() - step + 1) + " days",
                "https://www.shop.example/account/orders/" + order.code,
                api.baseUrl.get() + "/images/products/" + first.product.id + ".png"));
        }
        return new ShopApi.Answer(200, new ResponseRecentOrders(orders));
    }

    /**
     * The courier tracking of the user's order: the shop's own courier's page (slm) or the other courier's site;
     * an order that the user does not have (or no signed-in user) is not found.
     */
    ShopApi.Answer tracking(String token, String url) {
        Matcher m = TRACKING.matcher(url);
        Long owner = signedIn(token);
        ShopStore.Order order = owner == null || !m.matches() ? null : store.order(owner, m.group(1));
        if (order == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "You have no order " + (m.matches() ? m.group(1) : url) + "."));
        ResponseAction response = new ResponseAction();
        response.setAction(trackingAction(order));
        return new ShopApi.Answer(200, response);
    }

    /** An order's courier tracking action: the shop courier's page (slm) or the other courier's site. */
    private static RestAction trackingAction(ShopStore.Order order) {
        RestRouteTrackingExtras tracking = new RestRouteTrackingExtras();
        tracking.setCourierTrackingType(CourierTrackingType.valueOf(order.courier.toUpperCase(java.util.Locale.ROOT)));
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setCourierTracking(tracking);
        extras.setUrl(order.courier.equals("slm") ? "https://www.shop.example/tracking/" + order.code
            : "https://track.courier.example/?parcel=" + order.code);
        RestAction action = new RestAction();
        action.setType("courier_tracking");
        action.setExtras(extras);
        return action;
    }

    /**
     * The site's orders page (with or without its tab's query): the orders screen with its two tabs, each the sections
     * of its url. Signed out too: the app asks for the log in first, and the tabs' sections are refused without one.
     */
    ShopApi.Answer ordersAction() {
        ResponseAction response = new ResponseAction();
        response.setAction(ordersRoute(api.baseUrl.get()));
        return new ShopApi.Answer(200, response);
    }

    /** The site's page of an order: the app's order page, which asks for the order (and is refused one not the user's). */
    ShopApi.Answer orderAction(String url) {
        Matcher m = ORDER_PAGE.matcher(url);
        if (!m.matches()) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such page."));
        ResponseAction response = new ResponseAction();
        response.setAction(orderRoute(Long.parseLong(m.group(1))));
        return new ShopApi.Answer(200, response);
    }

    /** An order's page (type order): the order's number, which its page loads. */
    static RestAction orderRoute(long number) {
        RestRouteActionAttributes attributes = new RestRouteActionAttributes();
        attributes.setId(number);
        RestAction action = new RestAction();
        action.setType("order");
        action.setAttributes(attributes);
        return action;
    }

    /** The orders screen's action (type orders): the tabs "All orders" and "Open", each opening its sections' url. */
    static RestAction ordersRoute(String baseUrl) {
        List<RestOrdersTab> tabs = new ArrayList<>();
        for (String[] tab : new String[][] {{"all", "All orders"}, {"open", "Open"}}) {
            RestRouteActionExtras extras = new RestRouteActionExtras();
            extras.setUrl(baseUrl + "/api/orders/tabs/" + tab[0]);
            RestAction sections = new RestAction();
            sections.setType("sections");
            sections.setExtras(extras);
            tabs.add(new RestOrdersTab(tab[1], null, sections));
        }
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setOrdersTabs(new ArrayList<>(tabs));
        RestAction action = new RestAction();
        action.setType("orders");
        action.setTitle("Orders");
        action.setExtras(extras);
        return action;
    }

    /**
     * An orders tab: a search field, then a card per order of the user (newest first; "open": not delivered or cancelled) whose
     * code or products match {@code searchTerm}: its code, state and date, its products' pictures and a button to its
     * courier tracking; none matching gives no sections (the tab's empty state); refused signed out.
     */
    ShopApi.Answer ordersTab(String token, String path, String searchTerm) {
        Long owner = signedIn(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        Matcher m = TAB.matcher(path);
        if (!m.matches()) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such tab."));
        String term = searchTerm == null ? "" : searchTerm.trim().toLowerCase(java.util.Locale.ROOT);
        List<RestContentSection> sections = new ArrayList<>();
        for (ShopStore.Order order : store.orders(owner)) {
            if (m.group(1).equals("open") && (order.state.equals("delivered") || order.state.equals("cancelled"))) continue;
            boolean matches = order.code.toLowerCase(java.util.Locale.ROOT).contains(term);
            for (ShopStore.Line line : order.lines) matches |= line.product.name.toLowerCase(java.util.Locale.ROOT).contains(term);
            if (matches) sections.add(orderCard(order));
        }
        ResponseSections response = new ResponseSections();
        // every matching order on one page: the app asks for no next page
        response.getMeta().paginator = ShopApi.paginator(1, Math.max(1, sections.size()), sections.size());
        if (sections.isEmpty()) {
            response.setSections(sections);
            return new ShopApi.Answer(200, response);
        }
        RestSearchAttributes search = new RestSearchAttributes();
        search.setTerm(searchTerm);
        search.setPlaceholder("Order code or product");
        RestContentSection field = new RestContentSection();
        field.setId("orders_search");
        field.setType("search_field");
        field.setSearchAttributes(search);
        sections.add(0, field);
        response.setSections(sections);
        return new ShopApi.Answer(200, response);
    }

    /**
     * An order's card (a suborder section): "Order CODE", its state and date, its products' pictures, "Track order" and
     * "Details" (the order's page, an action of type order with the order's number).
     */
    private RestContentSection orderCard(ShopStore.Order order) {
        List<RestSubOrderPreviewHeaderItem> texts = new ArrayList<>();
        for (String line : new String[] {"Order " + order.code,
            Character.toUpperCase(order.state.charAt(0)) + order.state.substring(1) + " · paid " + order.paidAt}) {
            RestText text = new RestText();
            text.setText(line);
            RestSubOrderPreviewHeaderItem item = new RestSubOrderPreviewHeaderItem();
            item.setText(text);
            texts.add(item);
        }
        RestSubOrderPreviewHeader header = new RestSubOrderPreviewHeader();
        header.setTexts(new ArrayList<>(texts));
        RestItemsPreview preview = new RestItemsPreview();
        preview.setItems(order.lines.stream().map(line -> api.baseUrl.get() + "/images/products/" + line.product.id + ".png").toList());
        // a picture per line: the "+N" beside them counts the items that they leave out
        preview.setTotal(order.lines.stream().mapToInt(line -> line.quantity).sum() - order.lines.size());
        RestButton track = new RestButton();
        track.setKind("outlined");
        track.setTitle("Track order");
        track.setAction(trackingAction(order));
        RestButton details = new RestButton();
        details.setKind("outlined");
        details.setTitle("Details");
        details.setAction(orderRoute(Long.parseLong(order.code.replaceAll("\\D", ""))));
        RestSubOrderPreview card = new RestSubOrderPreview();
        card.setHeader(header);
        card.setItemPreviews(preview);
        card.setCtas(List.of(track, details));
        RestContentSection section = new RestContentSection();
        section.setId("order_" + order.code);
        section.setType("suborder");
        section.setSubOrder(card);
        return section;
    }

    /**
     * The user's orders that wait in a locker (the home's "vallarel_point_deliveries" shelf, and
     * {@code ecommerce/locker_details}): a card per order with its items, the locker, its compartment and the
     * Sydatix unlock data (the locker's uid and the compartment's challenge and answer); none signed out.
     */
    static List<RestContentSection> pickupSections(ShopStore store, String baseUrl, long owner) {
        List<RestContentSectionItem> items = new ArrayList<>();
        for (ShopStore.Order order : store.orders(owner)) {
            if (order.locker == null) continue;
            VallarelPointInfo point = new VallarelPointInfo();
            point.setLocker(order.locker.get("name"));
            point.setStreetName(order.locker.get("street"));
            point.setDeadlineLabelText("Pick up by " + order.locker.get("expires_at"));
            LockerPickupAuth auth = new LockerPickupAuth();
            auth.setChallenge(order.locker.get("challenge"));
            auth.setResponse(order.locker.get("response"));
            RestLockerPickupOrDelivery piece = new RestLockerPickupOrDelivery();
            piece.setAuth(List.of(auth));
            piece.setCompartmentId(Integer.parseInt(order.locker.get("compartment")));
            piece.setParcelId(Integer.parseInt(order.code.replaceAll("\\D", "")));
            piece.setPieceId(order.code + "-1");
            piece.setToken(order.locker.get("token"));
            LockerPieces pieces = new LockerPieces();
            pieces.setPickup(List.of(piece));
            LockerData locker = new LockerData();
            locker.setUid(order.locker.get("uid"));
            locker.setPieces(pieces);
            SydatixUnlockData unlock = new SydatixUnlockData();
            unlock.setCarrierName("Vallarel Point");
            unlock.setSpId(order.locker.get("sp_id"));
            unlock.setName(order.locker.get("name"));
            unlock.setLockers(List.of(locker));
            RestItemsPreview preview = new RestItemsPreview();
            preview.setItems(order.lines.stream().map(line -> baseUrl + "/images/products/" + line.product.id + ".png").toList());
            preview.setTotal(0);
            RestText title = new RestText();
            title.setText("Order " + order.code + " is in locker " + order.locker.get("compartment"));
            RestIcon icon = new RestIcon();
            icon.setLight(baseUrl + "/images/locker/1.png");
            icon.setDark(icon.getLight());
            RestContentSectionItemAttributes attributes = new RestContentSectionItemAttributes();
            attributes.setModel("sydatix_infinity");
            attributes.setOrderId((long) Integer.parseInt(order.code.replaceAll("\\D", "")));
            attributes.setEcommerceShipmentId(1L);
            attributes.setVallarelPointInfo(point);
            attributes.setExpiresAt(order.locker.get("expires_at"));
            attributes.setLockerNumber(order.locker.get("compartment"));
            attributes.setCtaLabel("Open the locker");
            attributes.setOrderTypeText("Pickup");
            attributes.setOwner(true);
            attributes.setSharingEnabled(false);
            attributes.setUnlockData(List.of(unlock));
            attributes.setItemsPreview(preview);
            attributes.setTexts(List.of(title));
            attributes.setIcon(icon);
            RestContentSectionItem item = new RestContentSectionItem();
            item.setType("locker_pickup");
            item.setAttributes(attributes);
            items.add(item);
        }
        if (items.isEmpty()) return new ArrayList<>();
        RestContentSection section = new RestContentSection();
        section.setId("pickups");
        section.setType("vallarel_point_deliveries");
        RestText title = new RestText();
        title.setText("Ready for pickup");
        section.setTitle(title);
        section.setItems(items);
        return new ArrayList<>(List.of(section));
    }

    /** The pickup sections that the app keeps for opening a locker offline; refused signed out. */
    ShopApi.Answer lockerDetails(String token) {
        Long owner = signedIn(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        return new ShopApi.Answer(200, new LockerDetailsResponse(new ArrayList<>(pickupSections(store, api.baseUrl.get(), owner))));
    }

    /** The user's order of this code (VL-0901) or number (901, the app's order id); null: none. */
    static ShopStore.Order find(ShopStore store, long owner, String codeOrNumber) {
        for (ShopStore.Order order : store.orders(owner)) {
            if (order.code.equals(codeOrNumber) || order.code.replaceAll("\\D", "").replaceFirst("^0+", "").equals(codeOrNumber)) return order;
        }
        return null;
    }

    /**
     * An order's page ({@code ecommerce/orders/{code}/summary}, beside what its thank-you page reads): its number,
     * state and date, one shipment of the shop's courier with the order's lines and its tracking, and its totals.
     */
    static void details(vallarel.sdk.data.rest.model.Order summary, ShopStore.Order order, String baseUrl) {
        summary.setObjectId(Long.parseLong(order.code.replaceAll("\\D", "")));
        summary.setStatus(Character.toUpperCase(order.state.charAt(0)) + order.state.substring(1));
        summary.setStatusCode(order.state);
        summary.setPaidAt(order.paidAt);
        List<vallarel.sdk.data.rest.model.LineItem> lines = new ArrayList<>();
        for (ShopStore.Line line : order.lines) {
            vallarel.sdk.data.rest.model.LineItem item = new vallarel.sdk.data.rest.model.LineItem();
            item.setSkuId(line.product.id);
            item.setProductName(line.product.name);
            item.setQuantity(line.quantity);
            item.setUnitPrice(line.product.price);
            item.setDisplaySize(line.size == null ? "" : line.size);
            item.setSkuImage(baseUrl + "/images/products/" + line.product.id + ".png");
            lines.add(item);
        }
        RestAction tracking = trackingAction(order);
        vallarel.sdk.data.rest.model.TrackingInfo info = new vallarel.sdk.data.rest.model.TrackingInfo();
        info.setTrackingUrl(tracking.getExtras().getUrl());
        info.setTrackingUrlActive(true);
        info.setTrackingNumber(order.code);
        info.setCourierName(order.courier.equals("slm") ? "Vallarel Courier" : "Courier");
        double total = summary.getTotalCharged() == null ? 0.0 : summary.getTotalCharged();
        vallarel.sdk.data.rest.model.SubOrder shipment = new vallarel.sdk.data.rest.model.SubOrder();
        shipment.setObjectId(1L);
        shipment.setShopName("Vallarel");
        shipment.setLineItems(lines);
        shipment.setTrackingInfo(info);
        shipment.setStatus(summary.getStatus());
        shipment.setStatusCode(order.state);
        shipment.setProductCost(order.lines.stream().mapToDouble(ShopStore.Line::total).sum());
        shipment.setTotalCost(total);
        // an order that has not shipped yet can be cancelled; its receipt is there once the shop confirmed it, its
        // shipment's invoice once it shipped
        summary.setCancellable(cancellable(order));
        summary.setShippingCostTransactionPdf(baseUrl + "/receipts/" + order.code);
        summary.setShippingCostTransactionPending(order.state.equals("placed"));
        shipment.setInvoiceUrl(shipped(order) ? baseUrl + "/invoices/" + order.code + ".pdf" : "");
        summary.setSuborders(List.of(shipment));
        summary.getPaymentSummary().setTotalCharged(total);
    }

    private static boolean cancellable(ShopStore.Order order) {
        return order.state.equals("placed") || order.state.equals("confirmed");
    }

    private static boolean shipped(ShopStore.Order order) {
        return order.state.equals("shipped") || order.state.equals("delivered");
    }

    /** Cancels the user's order of this number that has not shipped yet; one that has shipped or is cancelled is refused. */
    synchronized ShopApi.Answer cancel(String token, String path) {
        Matcher m = CANCEL.matcher(path);
        Long owner = signedIn(token);
        ShopStore.Order order = owner == null || !m.matches() ? null : find(store, owner, m.group(1));
        if (order == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "You have no such order."));
        if (!cancellable(order)) return new ShopApi.Answer(422, ShopApi.error("cancel", "Order " + order.code
            + (shipped(order) ? " has shipped and can no longer be cancelled." : " is cancelled already.")));
        order.state = "cancelled";
        return new ShopApi.Answer(200, new ResponseEcommerceCancelOrder());
    }

    /**
     * An order's receipt, a page of what was paid (its lines, then its thank-you page's payment lines), or its shipment's invoice, a
     * PDF of the same, once it shipped; another order, or an invoice before it shipped, is not found.
     */
    ShopApi.Answer document(String path) {
        Matcher m = DOCUMENT.matcher(path);
        ShopStore.Order order = m.matches() ? store.order(m.group(2)) : null;
        boolean invoice = m.matches() && m.group(1).equals("invoices");
        if (order == null || invoice != (m.group(3) != null) || invoice && !shipped(order)) {
            return new ShopApi.Answer(404, "<!DOCTYPE html><html><body><h1>Not found</h1><p>No such document.</p></body></html>");
        }
        List<String> lines = new ArrayList<>(List.of("Order " + order.code + ", paid " + order.paidAt));
        lines.addAll(api.itemLines(order));
        lines.addAll(api.paidLines(order));
        if (invoice) return new ShopApi.Answer(200, pdf("Invoice " + order.code, lines));
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>Receipt</title></head><body><h1>Receipt</h1>");
        for (String line : lines) page.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
        return new ShopApi.Answer(200, page.append("</body></html>").toString());
    }

    /** A one-page PDF of a title and lines of text (Helvetica; the euro sign written as EUR, which it lacks). */
    private static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 800 Td");
        lines.add(0, title);
        for (String line : lines) {
            text.append(" (").append(line.replace("€", "EUR").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // one byte a character (Latin-1, as WinAnsi writes the text's "×"), so that the offsets above count bytes
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Records a locker event of one of the user's orders that waits in a locker; another order is not found. */
    synchronized ShopApi.Answer lockerSync(String token, String path, LockerReportEvent event) {
        Matcher m = LOCKER_SYNC.matcher(path);
        Long owner = signedIn(token);
        ShopStore.Order order = null;
        for (ShopStore.Order o : owner == null || !m.matches() ? List.<ShopStore.Order>of() : store.orders(owner)) {
            if (o.locker != null && Long.parseLong(o.code.replaceAll("\\D", "")) == Long.parseLong(m.group(1))) order = o;
        }
        if (order == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No order of yours waits in a locker."));
        lockerEvents.add(order.code + ": " + event.getStatus());
        return new ShopApi.Answer(200, new Response());
    }
}
