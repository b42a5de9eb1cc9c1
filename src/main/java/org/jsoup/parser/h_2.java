package org.jsoup.parser;

import java.io.Reader;
import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Holds the state of a single parse: d sets every field and e runs the parse and then drops the
 * reader, tokeniser and stack references.
 */
public abstract class h_2 {
	CharacterReader b;
	Tokeniser c;
	protected Document d; // current doc we are building into
	protected ArrayList<Element> e; // the element stack
	protected String f; // current base uri
	protected Token g;
	protected ParseSettings h;
	protected Parser a;

	private Token.StartTag i = new Token.StartTag(); // reusable tag token
	private Token.EndTag j = new Token.EndTag(); // reusable tag token

	h_2() {}

	abstract ParseSettings b();

	/**
	 * Top of the element stack, or null when the stack is empty.
	 */
	protected Element a() {
		return (e.size() > 0) ? e.get(e.size()-1) : null;
	}

	protected void c(String err) {
		ParseErrorList errors = a.getErrors();
		if (errors.canAddError())
			errors.add(new ParseError(b.pos(), err));
	}
	
	/**
	 * Both arguments are checked before any field is reassigned, so a null argument leaves the
	 * previous state in place.
	 */
	protected void d(Reader input, String baseUri, Parser parser) {
		org.jsoup.helper.Validate.notNull(input, "String input must not be null");
		org.jsoup.helper.Validate.notNull(baseUri, "BaseURI must not be null");
		
		d = new Document(baseUri);
		d.parser(parser);
		this.a = parser;
		h = parser.settings();
		
		b = new CharacterReader(input);
		g = null;
		c = new Tokeniser(b, parser.getErrors());
        e = new ArrayList<Element>(32);
        this.f = baseUri; 
	}
	
	Document e(Reader input, String baseUri, Parser parser) {
		d(input, baseUri, parser);
		j();
		
		// tidy up
		b.close();
		// Dropping these references after the loop releases the reader and stack; only the built
		// document is returned.
		b = null;
		c = null;
		e = null;
		
		return d;
	}
	
	protected abstract boolean f(Token token);
	
	/**
	 * Reuses i unless g currently points to it.
	 */
	protected boolean h(String name) {
		if(g == i) { // don't recycle an in-use token
			return f((new Token.StartTag()).name(name));
		} else {
			return f(i.reset().name(name));
		}
	}
	
	public boolean i(String tagName, org.jsoup.nodes.Attributes attributes) {
        if (g == i) { // don't recycle an in-use token
            return f((new Token.StartTag()).nameAttr(tagName, attributes));
        } else {
            i.reset();
            i.nameAttr(tagName, attributes);
            return f(i);
        }
    }

	protected boolean g(String name) {
		if(g == j) { // don't recycle an in-use token
			return f((new Token.EndTag()).name(name));
		} else {
			return f(j.reset().name(name));
		}
	}
	
	/**
	 * The EOF token is passed to f and has reset() called before the loop stops, so it gets the same
	 * handling as every other token.
	 */
	protected void j() {
		while (true) {
			Token token = c.read();
			f(token);
			token.reset();
			
			if (token.type == Token.TokenType.EOF)
				break;
		}
	}
}
