"""Makes the libraries' resources readable by Debian's aapt (v1, API-29 framework), in place.

aapt v1 rejects what newer libraries ship: <macro>, format= on android: attributes inside
styleables, percentages in <dimen>, resource folders for API 30 and up, and attributes and colours
that the API-29 framework lacks. The one attribute that the libraries' code reads by index
(android:lStar, in core's ColorStateListItem) is defined in a small extra "android" package,
built here and given to aapt as a second -I.
Usage: aapt-compat.py <unpacked AARs dir> <extra package path, without .apk>
"""
import os, re, subprocess, sys

aars, extra = sys.argv[1], sys.argv[2]
NEW_ATTRS = {'lStar': '0x01010647'}

macros = {}
for root, dirs, files in os.walk(aars):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root) == 'values':
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                macros[name] = value.strip()
while any(v.startswith('@macro/') for v in macros.values()):
    macros = {k: macros[v[7:]] if v.startswith('@macro/') else v for k, v in macros.items()}

for root, dirs, files in os.walk(aars):
    if os.sep + 'res' not in root + os.sep:
        continue
    base = os.path.basename(root)
    m = re.search(r'-v(\d+)$', base)
    if m and int(m.group(1)) >= 30:
        subprocess.run(['rm', '-rf', root]); dirs[:] = []; continue
    for f in files:
        if not f.endswith('.xml'):
            continue
        path = os.path.join(root, f)
        text = orig = open(path, encoding='utf-8').read()
        text = re.sub(r'<macro\b.*?</macro>|<macro\b[^>]*/>', '', text, flags=re.S)
        text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
        text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<dimen name="([^"]+)">\s*(-?[\d.]+)%\s*</dimen>', lambda m:
                      '<item name="%s" type="dimen" format="float">%s</item>' % (m.group(1), float(m.group(2)) / 100), text)
        text = re.sub(r'@android:color/system_\w+', '#ff808080', text)
        if os.path.basename(root).startswith('layout'):
            text = text.replace('"@id/', '"@+id/')
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        if text != orig:
            open(path, 'w', encoding='utf-8').write(text)

os.makedirs(extra + '/res/values', exist_ok=True)
open(extra + '/AndroidManifest.xml', 'w').write(
    '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
open(extra + '/res/values/attrs.xml', 'w').write('<resources>\n%s</resources>\n' % ''.join(
    '  <attr name="%s" format="float"/>\n  <public type="attr" name="%s" id="%s"/>\n' % (n, n, i)
    for n, i in NEW_ATTRS.items()))
subprocess.run(['aapt', 'package', '-f', '-x', '-M', extra + '/AndroidManifest.xml', '-S', extra + '/res',
                '-F', extra + '.apk'], check=True, stderr=subprocess.DEVNULL)
