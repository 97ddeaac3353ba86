package daltetia

/** What a kit screen hands its host: the kit screen to open next. */
typealias KitScreenEvent = KitScreen
