"""Writes each library's R class from its own R.txt, with the ids of the merged resource table.
Usage: library-r.py <merged R.txt> <unpacked AARs dir> <java output dir>"""
import collections, os, re, sys

merged_txt, aars, out = sys.argv[1:4]
merged = {}
for line in open(merged_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    merged[(typ, name)] = (kind, value)

packages = collections.defaultdict(dict)
for aar in sorted(os.listdir(aars)):
    rtxt, manifest = os.path.join(aars, aar, 'R.txt'), os.path.join(aars, aar, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    for line in open(rtxt):
        if line.strip():
            kind, typ, name, value = line.rstrip('\n').split(' ', 3)
            packages[package][(typ, name)] = merged.get((typ, name), (kind, value if kind == 'int[]' else '0'))

for package, symbols in packages.items():
    by_type = collections.defaultdict(list)
    for (typ, name), (kind, value) in sorted(symbols.items()):
        if kind == 'int[]':
            value = 'new int[] ' + value
        by_type[typ].append('    public static %s %s = %s;\n' % (kind, name, value))
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for typ, fields in sorted(by_type.items()):
            f.write('  public static final class %s {\n%s  }\n' % (typ, ''.join(fields)))
        f.write('}\n')
