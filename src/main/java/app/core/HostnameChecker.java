/*
 * Decides whether a TLS peer's leaf certificate covers the requested host. An IP literal must
 * equal, ignoring case, an IP-type subject alternative name (type 7). Any other host is lowercased
 * and matched by matchesDomain against DNS-type names (type 2). Only when the certificate has no
 * DNS names is the first CN parsed out of the subject DN by hand, driving a DnParser's cursor
 * fields, and matched the same way. collectNames gathers both name types, with IP entries first.
 */
package app.core;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class HostnameChecker implements HostnameVerifier {
	/**
	 * Shared instance; the class holds no state.
	 */
	public static final HostnameChecker INSTANCE = new HostnameChecker();

	@Override
	public final boolean verify(String hostname, SSLSession session) {
		try {
			// Only the first certificate, the peer's own, is checked. An SSLException while
			// reading the chain counts as a mismatch.
			Certificate[] certs = session.getPeerCertificates();
			return matchesCertificate(hostname, (X509Certificate) certs[0]);
		} catch (SSLException e) {
			return false;
		}
	}

	public static boolean matchesCertificate(String hostname, X509Certificate certificate) {
		if (Patterns.IP_ADDRESS_PATTERN.matcher(hostname).matches()) {
			// IP hosts are compared only with type-7 entries and never fall back to the CN.
			List<String> addrs = getNamesOfType(certificate, 7);
			for (String addr : addrs) {
				if (hostname.equalsIgnoreCase(addr)) {
					return true;
				}
			}
		} else {
			// Lowercasing with Locale.US keeps the result independent of the default locale;
			// matchesDomain relies on the host already being lowercase.
			hostname = hostname.toLowerCase(Locale.US);
			List<String> names = getNamesOfType(certificate, 2);
			boolean foundDns = false;
			for (String name : names) {
				if (matchesDomain(hostname, name)) {
					return true;
				}
				// Reached only for a DNS name that did not match, because a match returns first.
				// So once any DNS name exists, the CN is never consulted.
				foundDns = true;
			}
			if (!foundDns) {
				// Without DNS names the first CN of the subject is checked instead.
				X500Principal principal = certificate.getSubjectX500Principal();
				DnParser parser = new DnParser(principal);
				// The cursor fields are reset, and the DN is copied into a char array that the
				// parsing below rewrites in place as it unescapes values.
				parser.pos = 0;
				parser.beg = 0;
				parser.end = 0;
				parser.cur = 0;
				parser.chars = parser.dn.toCharArray();
				String cn = null;
				// Each pass reads the value that follows the current attribute type.
				for (String oid = parser.nextAttributeType(); oid != null;) {
					String cnx = null;
					boolean foundCn = false;
					// A type with nothing after it ends the scan without a CN.
					if (parser.pos == parser.length) {
						break;
					}
					char c = parser.chars[parser.pos];
					if (c == '"') {
						// Read quoted attribute
						++parser.pos;
						// beg marks where the value starts. end is a write index that trails pos,
						// so unescaped characters are compacted over the source text.
						parser.beg = parser.pos;
						parser.end = parser.beg;
						while (true) {
							if (parser.pos == parser.length) {
								throw new IllegalStateException(StringBuilders.newBuilder("Unexpected end of DN: ")
										.append(parser.dn)
										.toString());
							} else if (parser.chars[parser.pos] == '"') {
								cnx = new String(parser.chars, parser.beg, parser.end - parser.beg);
								++parser.pos;
								// Spaces after the closing quote are skipped so that pos lands on
								// the next separator.
								while ((parser.pos < parser.length) && (parser.chars[parser.pos] == ' ')) {
									++parser.pos;
								}
								break;
							} else {
								if (parser.chars[parser.pos] != '\\') {
									parser.chars[parser.end++] = parser.chars[parser.pos++];
								} else {
									// The unescaped character from getEscaped is written at end,
									// and pos then moves past the escape.
									parser.chars[parser.end++] = parser.getEscaped();
									++parser.pos;
								}
							}
						}
					} else if (c == '#') {
						// Read hexadecimal encoded value.
						if (parser.pos + 4 >= parser.length) {
							throw new IllegalStateException(StringBuilders.newBuilder("Unexpected end of DN: ")
									.append(parser.dn)
									.toString());
						}
						parser.beg = parser.pos;
						++parser.pos;
						while (true) {
							if (parser.pos == parser.length) {
								parser.end = parser.pos;
								break;
							} else if (parser.chars[parser.pos] == '+' ||
									parser.chars[parser.pos] == ',' ||
									parser.chars[parser.pos] == ';') {
								parser.end = parser.pos;
								break;
							}
							if (parser.chars[parser.pos] == ' ') {
								parser.end = parser.pos;
								++parser.pos;
								while ((parser.pos < parser.length) && (parser.chars[parser.pos] == ' ')) {
									++parser.pos;
								}
								break;
							} else if (parser.chars[parser.pos] >= 'A' && parser.chars[parser.pos] <= 'F') {
								// An uppercase hex letter is lowercased in place by adding 32; for
								// example, 'A' (65) becomes 'a' (97).
								parser.chars[parser.pos] += 32;
							}
							++parser.pos;
						}
						// The length includes the '#', so "#0401" gives 5, which is odd and at
						// least 5, and yields 5 / 2 = 2 bytes.
						int hexLen = parser.end - parser.beg;
						// hexLen should be >= 5 and it should be odd
						if ((hexLen < 5) || ((hexLen & 1) == 0)) {
							throw new IllegalStateException(StringBuilders.newBuilder("Unexpected end of DN: ")
									.append(parser.dn)
									.toString());
						}
						byte[] encoded = new byte[hexLen / 2];
						for (int n = 0, i = parser.beg + 1; n < encoded.length; ++n, i += 2) {
							encoded[n] = (byte) parser.getByte(i);
						}
						// The value kept is the raw text including the '#', not the bytes decoded
						// above.
						cnx = new String(parser.chars, parser.beg, hexLen);
					} else if (c == '+' || c == ',' || c == ';') {
						// A separator right after '=' gives an empty value.
						cnx = "";
					} else {
						parser.beg = parser.pos;
						parser.end = parser.pos;
						while (parser.pos < parser.length) {
							switch (parser.chars[parser.pos]) {
							case '\\':
								parser.chars[parser.end++] = parser.getEscaped();
								break;
							case ';':
								cnx = new String(parser.chars, parser.beg, parser.end - parser.beg);
								foundCn = true;
								break;
							case ' ':
								// cur remembers where the run of spaces began, so trailing spaces
								// can be cut if the value ends here.
								parser.cur = parser.end;
								parser.chars[parser.end++] = ' ';
								++parser.pos;
								while ((parser.pos < parser.length) && (parser.chars[parser.pos] == ' ')) {
									parser.chars[parser.end++] = ' ';
									++parser.pos;
								}
								if ((parser.pos != parser.length) &&
										(parser.chars[parser.pos] != ',') &&
										(parser.chars[parser.pos] != '+') &&
										(parser.chars[parser.pos] != ';')) {
									// Spaces followed by more value text stay in the value. pos
									// has already moved on, so the loop resumes without advancing
									// it again.
									continue;
								}
								// Trailing spaces are dropped; for example, "cn=a b  ," yields "a
								// b".
								cnx = new String(parser.chars, parser.beg, parser.cur - parser.beg);
								foundCn = true;
								break;
							case '+':
							case ',':
								cnx = new String(parser.chars, parser.beg, parser.end - parser.beg);
								foundCn = true;
								break;
							default:
								parser.chars[parser.end++] = parser.chars[parser.pos];
							}
							if (foundCn) {
								break;
							}
							++parser.pos;
						}
						if (!foundCn) {
							// Reaching the end of the DN without a separator keeps everything
							// written so far.
							cnx = new String(parser.chars, parser.beg, parser.end - parser.beg);
						}
					}

					// Only the first CN is used, even when the subject has several.
					if ("cn".equalsIgnoreCase(oid)) {
						// Only the first CN is used.
						cn = cnx;
						break;
					}

					// Check end of attribute
					if (parser.pos >= parser.length) {
						break;
					}
					// After a value, only ',', ';' or '+' may follow; anything else makes the DN
					// malformed.
					if ((parser.chars[parser.pos] != ',') &&
							(parser.chars[parser.pos] != ';') &&
							(parser.chars[parser.pos] != '+')) {
						throw new IllegalStateException(StringBuilders.newBuilder("Malformed DN: ")
								.append(parser.dn)
								.toString());
					}

					// pos steps past the separator, and a separator with no attribute type after
					// it throws.
					parser.pos++;
					oid = parser.nextAttributeType();
					if (oid == null) {
						throw new IllegalStateException(StringBuilders.newBuilder("Malformed DN: ")
								.append(parser.dn)
								.toString());
					}

				}

				// If the subject has no CN, the method falls through and returns false.
				if (cn != null) {
					return matchesDomain(hostname, cn);
				}
			}
		}
		return false;
	}

	public static ArrayList collectNames(X509Certificate cert) {
		List<String> ips = getNamesOfType(cert, 7);
		List<String> names = getNamesOfType(cert, 2);

		// The list is sized up front to hold both lists exactly.
		ArrayList<String> out = new ArrayList<>(ips.size() + names.size());

		out.addAll(ips);
		out.addAll(names);

		return out;
	}

	/**
	 * Returns the values of subject alternative names whose type code equals types. Entries with
	 * fewer than two elements, a null type or a null value are skipped. An empty list comes back
	 * when the certificate has no such names or they cannot be parsed.
	 */
	public static List<String> getNamesOfType(X509Certificate cert, int types) {
		ArrayList<String> names = new ArrayList<>();
		try {
			Collection<List<?>> subjectAlternatives = cert.getSubjectAlternativeNames();
			if (subjectAlternatives == null) {
				// No subject alternative names exist.
				return Collections.emptyList();
			}
			for (List<?> altName : subjectAlternatives) {
				if (altName != null && altName.size() >= 2) {
					Integer altNameType = (Integer) altName.get(0);
					if (altNameType == null || (altNameType.intValue() != types)) {
						continue;
					}
					// For DNS (2) and IP (7) entries, the Java certificate API supplies the value
					// as a String.
					String altNameValue = (String) altName.get(1);
					if (altNameValue != null) {
						names.add(altNameValue);
					}
				}
			}
		} catch (CertificateParsingException e) {
			return Collections.emptyList();
		}

		return names;
	}

	public static boolean matchesDomain(String hostname, String pattern) {
		// Empty names, names with a leading dot and names ending in ".." never match.
		if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..")) {
			return false;
		}
		if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
			return false;
		}

		// Both names are made absolute with a trailing dot, so "example.com" and "example.com."
		// compare equal.
		if (!hostname.endsWith(".")) {
			hostname += '.';
		}

		if (!pattern.endsWith(".")) {
			pattern += '.';
		}

		pattern = pattern.toLowerCase(Locale.US);

		if (!pattern.contains("*")) {
			// Without a wildcard, only exact equality matches.
			return hostname.equals(pattern);
		}

		// A wildcard is allowed only as a single leading "*." label.
		if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
			return false;
		}

		if (hostname.length() < pattern.length()) {
			return false;
		}

		// A bare "*." would match any single-label host, so it is refused.
		if ("*.".equals(pattern)) {
			return false;
		}

		// The '*' is dropped, keeping the leading dot; for example, "*.example.com." becomes
		// ".example.com.".
		pattern = pattern.substring(1);
		if (!hostname.endsWith(pattern)) {
			return false;
		}

		int remainingLength = hostname.length() - pattern.length();
		// The star may cover only one label. For "a.example.com." (14 chars) against
		// ".example.com." (13), remainingLength is 1 and no dot precedes it, so it matches. For
		// "a.b.example.com.", the covered part "a.b" holds a dot, so it fails.
		if (remainingLength > 0 && hostname.lastIndexOf('.', remainingLength - 1) != -1) {
			return false;
		}

		return true;
	}
}
