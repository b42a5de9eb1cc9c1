package org.jsoup.parser;

import java.io.Reader;
import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Holds the state of a single parse: d sets every field and e runs the parse and then drops the
 * reader, g_2 and stack references.
 */
public abstract class h_2 {
	a_2 b;
	g_2 c;
	protected Document d; // current doc we are building into
	protected ArrayList<Element> e; // the element stack
	protected String f; // current base uri
	protected Token g;
	protected d_2 h;
	protected e_2 a;

	private Token.h_2 i = new Token.h_2(); // reusable tag token
	private Token.g_2 j = new Token.g_2(); // reusable tag token

	h_2() {}

	abstract d_2 b();

	/**
	 * Top of the element stack, or null when the stack is empty.
	 */
	protected Element a() {
		return (e.size() > 0) ? e.get(e.size()-1) : null;
	}

	protected void c(String err) {
		ParseErrorList errors = a.a();
		if (errors.d())
			errors.add(new c_2(b.H(), err));
	}
	
	/**
	 * Both arguments are checked before any field is reassigned, so a null argument leaves the
	 * previous state in place.
	 */
	protected void d(Reader input, String baseUri, e_2 parser) {
		ur.a_2.j(input, "String input must not be null");
		ur.a_2.j(baseUri, "BaseURI must not be null");
		
		d = new Document(baseUri);
		d.K0(parser);
		this.a = parser;
		h = parser.c();
		
		b = new a_2(input);
		g = null;
		c = new g_2(b, parser.a());
        e = new ArrayList<Element>(32);
        this.f = baseUri; 
	}
	
	Document e(Reader input, String baseUri, e_2 parser) {
		d(input, baseUri, parser);
		j();
		
		// tidy up
		b.d();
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
			return f((new Token.h_2()).B(name));
		} else {
			return f(i.m().B(name));
		}
	}
	
	public boolean i(String tagName, org.jsoup.nodes.b_2 attributes) {
        if (g == i) { // don't recycle an in-use token
            return f((new Token.h_2()).G(tagName, attributes));
        } else {
            i.m();
            i.G(tagName, attributes);
            return f(i);
        }
    }

	protected boolean g(String name) {
		if(g == j) { // don't recycle an in-use token
			return f((new Token.g_2()).B(name));
		} else {
			return f(j.m().B(name));
		}
	}
	
	/**
	 * The EOF token is passed to f and has m() called before the loop stops, so it gets the same
	 * handling as every other token.
	 */
	protected void j() {
		while (true) {
			Token token = c.u();
			f(token);
			token.m();
			
			if (token.a == Token.TokenType.EOF)
				break;
		}
	}
}
