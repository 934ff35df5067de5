package app.channels.ui;

import composable.ContentBlock;

public abstract class ComposeLambdas {

    /**
     * Static blocks wrap the shared lambdas so the same instances are reused on every composition.
     */
    public static final ContentBlock primaryLambda = new ContentBlock(-1170537975, ContentLambda.plainContent, false);
    public static final ContentBlock secondaryLambda = new ContentBlock(447542547, ContentLambda.boxedContent, false);
}
