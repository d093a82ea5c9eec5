/*
 * Holds one shared instance of each movie handler as package-visible statics, created once when
 * the class loads. Nearly every field name ends in Start or End, matching the two handler maps
 * that BaseParser runs when an element starts and when it ends. The handlers keep their working
 * data in the ParseState passed to apply, not in these instances.
 */
package unnamed;

public class MovieTags {
    /**
     * movieStart creates the state.movie that fnbzEnd and rtgcntsStart write into; both of those
     * skip their work while it is null.
     */
    static TagHandler movieStart = new MovieStartHandler();
    static TagHandler mvStart = new MovieRefHandler();
    static TagHandler ctStart = new CtHandler();
    static TagHandler ctEnd = new CtAltHandler();
    static TagHandler mbStart = new MobileHandler();
    static TagHandler mbEnd = new MobileAltHandler();
    static TagHandler nmEnd = new NameHandler();
    static TagHandler crwStart = new CrewHandler();
    static TagHandler crwEnd = new CrewTextHandler();
    /**
     * fnrtgStart and fnrtgEnd switch capturing on and off, and fnbzEnd writes the text into the
     * long synopsis only while capturing is on.
     */
    static TagHandler fnrtgStart = new SetFlagTrueHandler();
    static TagHandler fnrtgEnd = new SetFlagFalseHandler();
    /**
     * rtgcntsStart reads the MustGo, Go, SoSo, No and OhNo attributes as integers into the current
     * movie's vote counts; a missing or non-numeric one throws and ends the whole parse.
     */
    static TagHandler rtgcntsStart = new RatingCountsHandler();
    static TagHandler fnbzEnd = new MovieTextHandler();
    static TagHandler fnbzcntsStart = new FnBzCountHandler();
    static TagHandler frndrtgEnd = new FriendRatingHandler();
    static TagHandler rtgEnd = new RatingHandler();
    static TagHandler gnrEnd = new GenreHandler();
    static TagHandler lblEnd = new LabelHandler();
    static TagHandler scrEnd = new ScoreHandler();
    static TagHandler popEnd = new PopularityHandler();
    static TagHandler rtgValueEnd = new RatingValueHandler();
    static TagHandler rltnStart = new RelationHandler();
    static TagHandler rltnEnd = new RelationTextHandler();
    static TagHandler rltnsStart = new RelationsHandler();
    static TagHandler rltnsEnd = new RelationsTextHandler();
    static TagHandler rltnsapdxStart = new RelationsAppendixHandler();
    static TagHandler rltnsapdxEnd = new RelationsAppendixTextHandler();
    static TagHandler rldtEnd = new ReleaseDateHandler();
    static TagHandler revStart = new ReviewHandler();
    static TagHandler revEnd = new ReviewTextHandler();
    static TagHandler bdyEnd = new BodyHandler();
    static TagHandler dteEnd = new DateHandler();
    static TagHandler hdlnEnd = new HeadlineHandler();
    static TagHandler hlpfnsStart = new HelpfulsHandler();
    static TagHandler srcEnd = new SourceHandler();
    static TagHandler srcsbEnd = new SourceSbHandler();
    static TagHandler srcCodeStart = new SourceCodeHandler();
    static TagHandler unmappedL = new UnmappedTagHandler();
    static TagHandler rtEnd = new RuntimeHandler();
    static TagHandler synEnd = new SynopsisHandler();
    static TagHandler synlEnd = new SynopsisLongHandler();
    static TagHandler ttlEnd = new TitleHandler();
    static TagHandler ttlalsEnd = new TitleAliasHandler();
    static TagHandler mvsStart = new MoviesHandler();
    static TagHandler mvsEnd = new MoviesTextHandler();
}
