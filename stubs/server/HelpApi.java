package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import vallarel.sdk.data.rest.model.HelpDeskArticleInfo;
import vallarel.sdk.data.rest.model.HelpDeskSubCategory;
import vallarel.sdk.data.rest.model.HelpDeskWebForm;
import vallarel.sdk.data.rest.response.HelpDeskResponse;

/**
 * The shop's server stand-in beside {@link ShopApi}: the help desk's navigation
 * ({@code support_widget/navigation}). Its topics come from the data file's {@code help}: each topic lists its articles,
 * and each article is a leaf with the article's page and the request form about it (the form of {@code help.form}, the
 * article's id and reason as the form's sub-reason).
 */
final class HelpApi {

    private static final class Article {
        long id;
        String title;
        String url;
        String reason;
    }

    private static final class Topic {
        String title;
        List<Article> articles = new ArrayList<>();
    }

    private static final class Help {
        String title;
        String subtitle;
        long form;
        List<Topic> topics = new ArrayList<>();
    }

    private static final class Data {
        Help help = new Help();
    }

    private final Help help;

    private HelpApi(Help help) {
        this.help = help;
    }

    static HelpApi load(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new HelpApi(new Gson().fromJson(reader, Data.class).help);
        }
    }

    /** The help desk's title, subtitle and topics, each with its articles. */
    ShopApi.Answer navigation() {
        List<HelpDeskSubCategory> topics = new ArrayList<>();
        for (Topic topic : help.topics) {
            List<HelpDeskSubCategory> articles = new ArrayList<>();
            for (Article article : topic.articles) {
                HelpDeskArticleInfo info = new HelpDeskArticleInfo();
                info.setId(article.id);
                info.setWebviewUrl(article.url);
                HelpDeskWebForm form = new HelpDeskWebForm();
                form.setObjectId(help.form);
                form.setSubreasonId(article.id);
                form.setSubreasonValue(article.reason);
                HelpDeskSubCategory leaf = new HelpDeskSubCategory();
                leaf.setTitle(article.title);
                leaf.setArticle(info);
                leaf.setWebform(form);
                articles.add(leaf);
            }
            HelpDeskSubCategory node = new HelpDeskSubCategory();
            node.setTitle(topic.title);
            node.setChildren(articles);
            topics.add(node);
        }
        HelpDeskResponse response = new HelpDeskResponse();
        response.setTitle(help.title);
        response.setSubtitle(help.subtitle);
        response.setChildren(new ArrayList<>(topics));
        return new ShopApi.Answer(200, response);
    }
}
